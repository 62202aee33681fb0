/*
 * Sends each request and, when a 401 comes back from anything but the token endpoint, refreshes
 * the auth token or reuses a recent one, then resends the request once. A shared timestamp of the
 * last refresh attempt decides which path applies. A lock lets one caller refresh while others
 * wait. Missing tokens or a failed refresh log the user out, and any exception becomes a synthetic
 * 504 response.
 */
package app.network.auth

import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.postbody.AuthenticateUser

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class TokenRefreshInterceptor : Interceptor {

    companion object {
        /**
         * Time in milliseconds of the last refresh attempt, shared by all instances; because it
         * starts at 0, the first qualifying 401 always triggers a refresh.
         */
        private var lastRefreshTime = 0L
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // Captured before sending; it tags this call's log lines and is compared against the last
        // refresh time.
        val start = System.currentTimeMillis()

        val request: Request = chain.request()

        AppDependencies.instance.analytics.logMessage("$start: ${request.url} trying")

        return try {
            var response: Response = chain.proceed(request)

            AppDependencies.instance.analytics.logMessage("$start: ${request.url} returned ${response.code}")


            // Responses for paths containing auth/token are returned unchanged, so a 401 from the
            // token endpoint never starts another refresh.
            if (response.code == 401 && !request.url.encodedPath.contains("auth/token")) {

                // Concurrent 401s on this instance queue here. Example: with the last refresh at
                // 12000 and start at 25000 the gap is 13000, so a refresh runs; with start at
                // 20000 the gap is 8000, so the request is only resent.
                synchronized(this) {
                    Timber.d("synchronized block")

                    AppDependencies.instance.analytics.logMessage("$start: ${request.url} Acquired lock")

                    // Only refresh if the last refresh was at least 10s ago
                    if ((start - lastRefreshTime) >= 10000) {

                        // Both stored tokens must be present; otherwise the user is logged out and
                        // the original 401 response is returned.
                        if (AppDependencies.instance.dataManager.getAuthToken() != null && AppDependencies.instance.dataManager.getRefreshToken() != null) {

                            // Stamped before the refresh call, so requests waiting on the lock
                            // take the plain retry branch even if this refresh fails.
                            lastRefreshTime = System.currentTimeMillis()

                            AppDependencies.instance.analytics.logMessage("$start: ${request.url} Refreshing ('${lastRefreshTime}')")

                            var refreshed = false
                            try {
                                // Refresh the token synchronously
                                val newAuthToken = AppDependencies.instance.dataManager.authenticate(
                                    AuthenticateUser(
                                        null,
                                        null,
                                        AppDependencies.instance.dataManager.getRefreshToken(),
                                        null,
                                        null
                                    )
                                ).blockingGet()

                                Timber.d("new authToken")

                                AppDependencies.instance.analytics.logMessage("$start: ${request.url} Refreshed")
                                // Marks that the refresh succeeded, so a later failure can be told
                                // apart from a refresh failure in the catch below.
                                refreshed = true

                                // The first response is closed before proceeding again, releasing
                                // its body.
                                response.close()

                                // Retry request that caused refresh to occur with now refreshed authToken
                                val authorizedRequest = request.newBuilder()
                                    .header("Authorization", AppDependencies.instance.dataManager.bearerToken)
                                    .build()

                                response = chain.proceed(authorizedRequest)

                            } catch (e: Exception) {
                                // A failed retry is rethrown to the outer catch and becomes a 504.
                                // Only a failed refresh logs the user out, and then the unclosed
                                // original 401 is returned.
                                if (refreshed) throw e
                                e.printStackTrace()

                                AppDependencies.instance.analytics.logMessage("$start: ${request.url} Refresh failed. Logging out")
                                BPMeApplication.logOut(true)
                            }

                        } else {
                            AppDependencies.instance.analytics.logMessage("$start: ${request.url} No refresh token. Logging out")
                            BPMeApplication.logOut()
                        }
                    } else {
                        Timber.d("just retry")

                        AppDependencies.instance.analytics.logMessage("$start: ${request.url} Retrying (Last Refresh: '$lastRefreshTime')")

                        response.close()

                        // Just retry this request with now refreshed authToken
                        val authorizedRequest = request.newBuilder()
                            .header("Authorization", AppDependencies.instance.dataManager.bearerToken)
                            .build()

                        // Returns at once with whatever bearer token the data manager now holds,
                        // skipping the pass-through return below.
                        return chain.proceed(authorizedRequest)
                    }
                }
            } else {
                AppDependencies.instance.analytics.logMessage("$start: ${request.url} passed through")
            }

            response
        } catch (e: Exception) {
            e.printStackTrace()

            AppDependencies.instance.analytics.logMessage("$start: ${request.url} failed")

            AppDependencies.instance.analytics.recordException(e)

            // Any exception, including a rethrown retry failure, becomes a synthetic 504 response
            // with a JSON body, so callers get a response rather than an exception.
            return Response.Builder()
                .code(504) // network failure
                .protocol(Protocol.HTTP_1_1)
                .message("Sorry, unable to contact sever")
                .body(BaseResponse.networkFailedJson(504).toResponseBody("application/json".toMediaTypeOrNull()))
                .request(request)
                .build()
        }
    }
}
