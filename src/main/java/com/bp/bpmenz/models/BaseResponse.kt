/*
 * Models the common success, error and meta envelope of API responses, and turns a failed Retrofit
 * response into one. BaseResponse extends Throwable, so a parsed response can be thrown or passed
 * along as an error and later recovered with toBaseResponse. parseResponse reads the error body as
 * text and parses it with Gson. If reading fails, the body is empty, the JSON is malformed or the
 * parse gives null, it records the problem to analytics and returns a network-failure response
 * that carries the HTTP code.
 */
package com.bp.bpmenz.models

import com.google.gson.annotations.SerializedName
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.data.EmptyResponseException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import retrofit2.Response
import okhttp3.ResponseBody

open class BaseResponse : Throwable {

    @SerializedName("error")
    var apiError: ApiError? = null

    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("meta")
    private var apiMetaData: ApiMetaData? = null

    var statusCode: Int? = null

    /**
     * This getter and the two below return an empty string when apiError is absent, so callers
     * never get null.
     */
    val errorCode: String
        get() = apiError?.code() ?: ""

    val errorMessage: String
        get() = apiError?.message() ?: ""

    val errorTitle: String
        get() = apiError?.title() ?: ""

    constructor() : super()

    constructor(success: Boolean) : this() {
        isSuccess = success
    }

    constructor(message: String) : this() {
        apiError = ApiError(message)
    }

    /**
     * Returns false when apiError is absent; otherwise the result is whatever the error's isError
     * reports.
     */
    fun hasError(): Boolean {
        apiError?.let {
            return it.isError()
        } ?: return false
    }

    override fun toString(): String {
        return "BaseResponse{" +
                "success=" + isSuccess +
                ", apiError=" + apiError +
                ", statusCode=" + statusCode +
                '}'
    }

    companion object {
        /**
         * The body is parsed as clazz, which defaults to BaseResponse::class.java, and the result
         * is returned as a BaseResponse.
         */
        fun <T : BaseResponse> parseResponse(
            error: Response<out Any?>,
            clazz: Class<BaseResponse> = BaseResponse::class.java
        ): BaseResponse {
            val errorBuffer = StringBuilder()
            val responseBody: ResponseBody? = error.errorBody()
            // The fallback is built before reading, so every early return has one. For example, a
            // 500 response gives statusCode 500 and an empty ApiError.
            val response = networkFailedResponse(error.code())

            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(InputStreamReader(responseBody!!.byteStream()))
                var line: String? = bufferedReader.readLine()

                // Each line is appended with a trailing newline, so the buffer stays empty only
                // when the body has no lines at all.
                while (line != null) {
                    errorBuffer.append(line)
                    errorBuffer.append('\n')
                    line = bufferedReader.readLine()
                }
            } catch (ex: IOException) {
                AppDependencies.instance.analytics.recordException(ex)
                return response
            } finally {
                try {
                    bufferedReader?.close()
                    responseBody?.close()
                } catch (ex: IOException) {
                    AppDependencies.instance.analytics.recordException(ex)
                }
            }

            val stringBuffer = errorBuffer.toString()
            if (stringBuffer.isEmpty()) {
                AppDependencies.instance.analytics
                    .recordException(IllegalStateException("Zero-length response."))
                return response
            }

            try {
                val json = Gson()
                // Gson returns null when the text holds no JSON value, for example whitespace
                // only. In that case control falls through to the code after this try.
                json.fromJson(
                    stringBuffer,
                    clazz
                )?.let { return it }
            } catch (ex: JsonSyntaxException) {
                AppDependencies.instance.analytics.recordException(ex)
                return response
            } catch (ex: Throwable) {
                AppDependencies.instance.analytics.recordException(EmptyResponseException())
                throw ex
            }

            // The body parsed to nothing: report it and fall back to the network failure response.
            AppDependencies.instance.analytics.recordException(EmptyResponseException())
            return response
        }

        /**
         * statusCode stays null when no status is passed in.
         */
        fun makeNetworkFailedError(httpStatus: Int? = null) = BaseResponse().apply {
            apiError = ApiError()
            statusCode = httpStatus
        }

        /**
         * Gives the same failure response serialized to a JSON string.
         */
        fun networkFailedJson(httpStatus: Int?): String =
            Gson().toJson(makeNetworkFailedError(httpStatus))

        fun networkFailedResponse(httpStatus: Int?): BaseResponse =
            makeNetworkFailedError(httpStatus)

        fun getGenericCarVehicleError(): BaseResponse = BaseResponse().apply {
            apiError = ApiError().apply { code = ApiError.FENBENEX_ERROR }
        }
    }
}

/**
 * Because of as?, this returns null for any Throwable that is not a BaseResponse.
 */
fun Throwable.toBaseResponse(): BaseResponse? = this as? BaseResponse
