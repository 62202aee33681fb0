/*
 * Stamps each outgoing OkHttp request with an X-Device-Token header holding a hexadecimal device
 * id read from the Google services content provider. The id is looked up once per interceptor
 * instance and reused for every request. If the call throws, the exception is logged and recorded
 * to analytics, and a synthetic 504 response with a JSON failure body is returned instead.
 */
package com.bp.bpmenz.app.data

import android.database.Cursor
import android.net.Uri
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.models.BaseResponse
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.util.Locale

class DeviceTokenInterceptor : Interceptor {
    private val deviceId: String? = getDeviceId()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val deviceTokenRequest = getNewAuthenticationTokenHeader(originalRequest)
        return try {
            chain.proceed(deviceTokenRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            AppDependencies.instance.analytics.recordException(e)
            Response.Builder()
                .code(504)
                .protocol(Protocol.HTTP_1_1)
                .message("Sorry, unable to contact sever")
                .body(
                    BaseResponse
                        .networkFailedJson(504).toResponseBody("application/json".toMediaTypeOrNull())
                )
                .request(deviceTokenRequest)
                .build()
        }
    }

    private fun getNewAuthenticationTokenHeader(originalRequest: Request): Request {
        return originalRequest.newBuilder()
            .header("X-Device-Token", deviceId ?: "")
            .build()
    }

    private fun getDeviceId(): String? {
        var androidId: String? = null
        try {
            val androidIdUri = Uri.parse("content://com.google.android.gsf.gservices")
            val cursor: Cursor? = BPMeApplication.context
                .contentResolver.query(androidIdUri, null, null, arrayOf("android_id"), null)
            cursor?.let {
                if (!it.moveToFirst() || it.columnCount < 2) {
                    it.close()
                }
                val aid = try {
                    // Column 1 holds the id as a decimal number, re-encoded in hexadecimal, e.g.
                    // 255 becomes "ff", then "FF" after uppercasing.
                    cursor.getString(1).toLong().toString(16)
                } finally {
                    cursor.close()
                }
                //strip whitespace
                androidId = aid.uppercase(Locale.getDefault()).trim { it <= ' ' }
            }
        } catch (se: SecurityException) {
            se.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        // Stays null when the provider returns no cursor.
        return androidId
    }
}
