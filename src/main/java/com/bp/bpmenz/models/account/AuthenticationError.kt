/*
 * Builds an AuthenticationError from a failed ApiResponse by reading the error body as text and
 * parsing it with Gson. Each failure path reports to analytics and returns the createDefault
 * placeholder instead, except an unexpected throwable from Gson, which is reported and rethrown.
 * The reader and body are closed in finally before the text is parsed.
 */
package com.bp.bpmenz.models.account

import com.google.gson.annotations.SerializedName
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.data.EmptyResponseException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import app.network.ApiResponse

class AuthenticationError : Throwable() {

    @SerializedName("error")
    var error: String? = null

    @SerializedName("error_description")
    var errorDescription: String? = null

    @SerializedName("error_message")
    var errorMessage: String? = null

    /**
     * Gson can use the no-arg constructor here, so this stays false when the JSON leaves the key
     * out.
     */
    @SerializedName("email_unconfirmed")
    var isEmailUnconfirmed: Boolean = false

    override fun toString(): String =
        "AuthenticationError{" +
                "error='" + error + '\'' +
                ", errorDescription='" + errorDescription + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}'

    companion object {

        private val UNKNOWN_AUTHENTICATION_ERROR_PLACEHOLDER = "Please try again."

        /**
         * All three text fields get the placeholder, so whichever one a caller shows has text.
         */
        fun createDefault(): AuthenticationError {
            val error = AuthenticationError()
            error.error = UNKNOWN_AUTHENTICATION_ERROR_PLACEHOLDER
            error.errorMessage = UNKNOWN_AUTHENTICATION_ERROR_PLACEHOLDER
            error.errorDescription = UNKNOWN_AUTHENTICATION_ERROR_PLACEHOLDER
            return error
        }

        /**
         * Returns the parsed error, or the placeholder when reading fails, the body is empty, the
         * JSON is malformed or Gson yields null.
         */
        fun fromResponse(error: ApiResponse<out Any>): AuthenticationError {
            val unknownError = createDefault()

            val jsonResponse = StringBuilder()
            val errorBody = error.errorBody()
            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(InputStreamReader(errorBody!!.byteStream()))

                var line: String?
                while (true) {
                    line = bufferedReader.readLine()
                    if (line == null) {
                        break
                    }
                    // A newline follows every line, so json is empty only when the body had no
                    // lines at all; a body of one blank line gives "\n".
                    jsonResponse.append(line).append('\n')
                }
            } catch (e: IOException) {
                AppDependencies.instance.analytics.recordException(e)
                return unknownError
            } finally {
                // Closing the reader first; a failure there leaves the body unclosed
                try {
                    bufferedReader?.close()
                    errorBody?.close()
                } catch (e: IOException) {
                    AppDependencies.instance.analytics.recordException(e)
                }
            }

            val json = jsonResponse.toString()
            if (json.isEmpty()) {
                AppDependencies.instance.analytics.recordException(IllegalStateException("Zero-length response."))
                return unknownError
            }

            try {
                val authenticationError = Gson().fromJson(json, AuthenticationError::class.java)
                // Gson returns null for whitespace-only input such as "\n", which falls through to
                // the placeholder below.
                if (authenticationError != null) {
                    return authenticationError
                }
            } catch (e: JsonSyntaxException) {
                AppDependencies.instance.analytics.recordException(e)
                return unknownError
            } catch (t: Throwable) {
                AppDependencies.instance.analytics.recordException(EmptyResponseException())
                throw t
            }

            AppDependencies.instance.analytics.recordException(EmptyResponseException())
            return unknownError
        }
    }

    class Preference {

        @SerializedName("id")
        private val id: String? = null

        @SerializedName("key")
        private val key: String? = null

        @SerializedName("value")
        private val value: String? = null
    }
}
