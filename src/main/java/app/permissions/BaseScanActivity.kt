/*
 * Runs a camera scan screen that falls back to manual barcode entry when the camera permission is
 * denied. onCreate restores the user and scan state from a saved bundle, reads the user from
 * intent extras, or asks the local store for it, then calls initViews and checks the permission to
 * pick a state. setState hands control to subclass hooks, and onSaveInstanceState keeps the user
 * and state across recreation. Action bar callbacks are attached in onResume and cleared in
 * onPause, and back always cancels and finishes.
 */
package app.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.User

abstract class BaseScanActivity : BaseActivity(), ActionBarView.BackListener {
    private var currentUser: User? = null
    protected var scanState: ScanState? = null

    /**
     * Created once, so onResume attaches the same listener each time; presses go to the subclass's
     * onActionPressed.
     */
    private val actionCallback = ActionBarView.ActionListener { runActionCallback(this) }

    /** The possible states the scan activity can be in  */
    enum class ScanState {
        WAITING_FOR_PERMISSION, MANUALLYADD, SCANCARD
    }

    protected abstract fun initViews()

    protected abstract fun startScanning()

    abstract fun resetScanner()

    protected abstract fun showManualEntry()

    protected abstract fun onActionPressed()

    protected abstract fun onManualBarcode(barcode: String?)

    abstract fun getActionBarView(): ActionBarView

    /**
     * sets the activity state
     *
     * @param state - state value
     */
    fun setState(state: ScanState) {
        scanState = state
        // WAITING_FOR_PERMISSION is only recorded and triggers neither subclass hook.
        if (scanState == ScanState.MANUALLYADD) {
            showManualEntry()
        } else if (scanState == ScanState.SCANCARD) {
            startScanning()
        }
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved bundle takes priority over intent extras, so a recreated activity keeps its user
        // and state.
        if (savedInstanceState != null) {
            currentUser = savedInstanceState.getParcelable<User?>(USER_EXTRA_KEY)
            scanState = savedInstanceState.getSerializable(VIEWSTATE_EXTRA_KEY) as ScanState?
        } else if (getIntent().extras == null) {
            // currentUser is only filled in when the store invokes this callback.
            AppDependencies.instance.localStore.readUser { user: User? ->
                this@BaseScanActivity.setUser(user)
            }
        } else {
            currentUser = getIntent().extras!!.getParcelable<User?>(USER_EXTRA_KEY)
        }

        // Runs before any setState call, so views exist before startScanning or showManualEntry
        // touches them.
        initViews()

        // check for permission
        val hasCameraPermission: Int = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            setState(ScanState.SCANCARD)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setState(ScanState.WAITING_FOR_PERMISSION)
            // Request code 10 must match the check in onRequestPermissionsResult.
            requestPermissions(arrayOf<String>(Manifest.permission.CAMERA), 10)
        }
    }

    override fun onPause() {
        super.onPause()
        getActionBarView().clearCallbacks()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults array leaves the state at WAITING_FOR_PERMISSION.
        if (requestCode == 10
            && grantResults.size > 0
        ) {
            // Only one permission is requested, so the first result is the camera's.
            val cameraGranted = grantResults[0]

            when (cameraGranted) {
                PackageManager.PERMISSION_GRANTED -> setState(ScanState.SCANCARD)
                PackageManager.PERMISSION_DENIED ->                     // skip ahead to manual card entry
                    setState(ScanState.MANUALLYADD)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reattached on every resume because onPause clears the callbacks.
        getActionBarView().setBackCallback(this)
        getActionBarView().setActionCallback(actionCallback)
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)

        out.putParcelable(USER_EXTRA_KEY, currentUser)
        out.putSerializable(VIEWSTATE_EXTRA_KEY, scanState)
    }

    protected fun setUser(user: User?) {
        currentUser = user
    }

    /**
     * submits the manually entered barcode
     *
     * @param barcode - entered barcode
     */
    fun submitManualBarcode(barcode: String?) {
        // Switching to MANUALLYADD first runs showManualEntry before the subclass handles the
        // barcode.
        setState(ScanState.MANUALLYADD)
        onManualBarcode(barcode)
    }

    override fun onBack() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private val TAG: String = BaseScanActivity::class.java.simpleName

        @JvmField
        val USER_EXTRA_KEY: String = "${TAG}_EXTRA_USER"
        private val VIEWSTATE_EXTRA_KEY: String = "${TAG}_EXTRA_VIEWSTATE"

        private fun runActionCallback(activity: BaseScanActivity) {
            activity.onActionPressed()
        }
    }
}
