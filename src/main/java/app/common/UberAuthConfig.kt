/*
 * Builds the custom URL scheme and redirect values for an auth callback from the app's package
 * name.
 */
package app.common

import com.bp.bpmenz.app.BPMeApplication

class UberAuthConfig
{

    val scheme: String
    val redirectUri: String
    val redirectQuery: String

    init
    {
        scheme = BPMeApplication.context.applicationInfo.packageName + ".uberauth"
        redirectUri = scheme + "://redirect"
        // The same redirect URI, percent-encoded as a query parameter, so "://" becomes %3A%2F%2F.
        redirectQuery = "&redirect_uri=" + BPMeApplication.context.packageName + ".uberauth%3A%2F%2Fredirect"
    }

}
