/*
 * Sets a fixed User-Agent header on each outgoing request. Any Exception thrown while the request
 * proceeds is turned into a synthetic 504 response, so the caller gets an HTTP error instead of an
 * exception.
 */
package com.bp.bpmenz.app.data

import android.os.Build
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.BaseResponse
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class UserAgentInterceptor: Interceptor {
    companion object {
        /**
         * The string is built once, when the companion is initialised. It puts the device
         * manufacturer, model, release and SDK level in nested parentheses after the fixed leading
         * fields.
         */
        private val userAgent =  "Android - 4.0.1 - 1050 - Android(${
        Build.MANUFACTURER} ${
        Build.MODEL} (${
        Build.VERSION.RELEASE} (${
        android.os.Build.VERSION.SDK_INT})))"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
                .header("User-Agent", UserAgentInterceptor.userAgent)
                .build()
        return try {
            chain.proceed(newRequest)
        } catch (e: Exception) {
            e.printStackTrace()

            AppDependencies.instance.analytics.recordException(e)

            Response.Builder()
                    .code(504)
                    .protocol(Protocol.HTTP_1_1)
                    .message("Sorry, unable to contact sever")
                    .body(BaseResponse.networkFailedJson(504).toResponseBody("application/json".toMediaTypeOrNull()))
                    .request(newRequest)
                    .build()
        }

    }
}
