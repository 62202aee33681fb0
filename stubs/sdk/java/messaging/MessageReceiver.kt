// Stand-in for the vendor messaging SDK's message receiver callback (not served).
package messaging

import android.content.Context
import android.os.Bundle

interface MessageReceiver {
    fun onReceive(context: Context, bundle: Bundle)
}
