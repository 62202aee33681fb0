package app.login

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The Uber login page's argument: the page to load, under the key "uri" that
 * UberStateDirections.getWebViewAction writes.
 */
data class LoginArgs(val urlString: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginArgs = LoginArgs(bundle.getString("uri")!!)
    }
}
