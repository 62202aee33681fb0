/*
 * Tracks whether the device is connected using ConnectivityManager network callbacks, which are
 * registered only while the LiveData has active observers and removed when it has none.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class ConnectivityLiveData(private val connectivityManager: ConnectivityManager) : LiveData<Boolean>() {
  constructor(context: Context) : this((context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager))
  /**
   * Observers see true until onActive reads the real state.
   */
  init {
    postValue(true)
  }
  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      postValue(true)
    }
    override fun onLost(network: Network) {
      postValue(false)
    }
  }
  override fun onActive() {
    super.onActive()
    // Seeds the value from the current network before any callback arrives; missing network info
    // counts as disconnected.
    postValue(connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true)
    // From API 24 only the default network is tracked; earlier versions listen to every network
    // that matches an empty request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      connectivityManager.registerDefaultNetworkCallback(networkCallback)
    } else {
      connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }
  }
  override fun onInactive() {
    super.onInactive()
    connectivityManager.unregisterNetworkCallback(networkCallback)
  }
}
