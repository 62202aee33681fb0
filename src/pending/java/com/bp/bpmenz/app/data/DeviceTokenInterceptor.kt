package com.bp.bpmenz.app.data

import android.database.Cursor
import android.net.Uri
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.models.BaseResponse
import qk.a0_2
import qk.b0_2
import qk.d0_2
import qk.e0_2
import qk.w_2
import qk.x_2
import java.util.Locale

class DeviceTokenInterceptor : w_2 {
    /**
     * Read once when the interceptor is built, so every request from this instance carries the
     * same value.
     */
    private val deviceId: String? = getDeviceId()

    override fun a(chain: w_2.a_2): d0_2 {
        val originalRequest = chain.g()
        val deviceTokenRequest = getNewAuthenticationTokenHeader(originalRequest)
        return try {
            chain.a(deviceTokenRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            AppDependencies.factory.create().getAnalytics().logException(e)
            // Any exception while proceeding is logged and turned into a built 504 result with a
            // JSON body, so the caller gets a value instead of a throw.
            d0_2.a_2()
                .g(504)
                .q(a0_2.HTTP_1_1)
                .n("Sorry, unable to contact sever")
                .b(
                    e0_2.s.b(
                        BaseResponse
                            .networkFailedJson(504), x_2.e.b("application/json")
                    )
                )
                .s(deviceTokenRequest)
                .c()
        }
    }

    private fun getNewAuthenticationTokenHeader(originalRequest: b0_2): b0_2 {
        val requestBuilder = originalRequest.h()
        return requestBuilder
            .d("X-Device-Token", deviceId ?: "")
            .a()
    }

    private fun getDeviceId(): String? {
        var androidId: String? = null
        try {
            val androidIdUri = Uri.parse("content://com.google.android.gsf.gservices")
            val cursor: Cursor? = BPMeApplication.sessionHelper.getContext()
                .contentResolver.query(androidIdUri, null, null, arrayOf("android_id"), null)
            cursor?.let {
                if (!it.moveToFirst() || it.columnCount < 2) {
                    it.close()
                }
                // Column 1 is parsed as a decimal long and written in hex, for example "123"
                // becomes "7b", then "7B" after uppercasing. A non-numeric value throws, and the
                // method returns null.
                val aid = cursor.getString(1).toLong().toString(16)
                cursor.close()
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

        return androidId
    }
}
