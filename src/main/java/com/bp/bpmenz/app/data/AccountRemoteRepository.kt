/*
 * Wraps backend API calls as RxJava Singles and turns server HTTP errors into errors parsed from
 * their JSON response bodies. Most calls go through the same chain: withIdlingResource counts the
 * request for tests, onDefaultThreads is applied, and withErrorMapping replaces an HttpException
 * with a BaseResponse read by Gson. authenticate skips the idling count and parses into
 * AuthenticationError instead. The Gson instance and the idling counter are shared by every call.
 */
package com.bp.bpmenz.app.data

import androidx.test.espresso.idling.CountingIdlingResource
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.DirectionsResponse
import com.bp.bpmenz.models.FeatureRegistrationRequestBody
import com.bp.bpmenz.models.FeatureRegistrationType
import com.bp.bpmenz.models.HelpScreensList
import com.bp.bpmenz.models.account.AuthenticationError
import com.bp.bpmenz.models.account.AuthenticationToken
import com.bp.bpmenz.models.account.PaymentMethodWrapper
import com.bp.bpmenz.models.postbody.AuthenticateUser
import com.bp.bpmenz.models.postbody.RevokeAccessTokenData
import com.google.gson.Gson
import retrofit2.HttpException
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Locale
import java.util.concurrent.Callable
import okhttp3.OkHttpClient
import retrofit2.Response
import api.v2.RadiumRemoteApi
import api.v2.BackendApi

class AccountRemoteRepository(
        private val mBPMeRemoteAPI: BackendApi,
        private val mRadiumRemote: RadiumRemoteApi,
        private val backgroundHttpClient: OkHttpClient) {

    companion object

    /**
     * One Gson instance serves both error parsers, which are inner classes so that they can reach
     * it.
     */
    private val gson = Gson()

    // counts the requests in flight, so that tests can wait for them to finish
    val remoteIdlingResource = CountingIdlingResource("RemoteIdlingResource", true)

    /**
     * The count rises on subscribe, and doFinally lowers it on success, error or dispose. An
     * in-flight request therefore keeps tests waiting until it ends by any path.
     */
    private fun <T : Any?> Single<T>.withIdlingResource(): Single<T> = this
            .doOnSubscribe { remoteIdlingResource.increment() }
            .doFinally { remoteIdlingResource.decrement() }

    /**
     * A fresh ErrorMapper is built for each call. Only errors raised upstream of this point are
     * mapped; steps chained after it see the mapped error.
     */
    private fun <R> Single<R>.withErrorMapping(): Single<R> {
        return this.compose {
            it.onErrorResumeNext (ReactiveFunctionAdapter(ErrorMapper<R>()))
        }
    }

    /**
     * Unlike the other calls, this one is not counted by the idling resource, and HTTP errors
     * become AuthenticationError rather than BaseResponse.
     */
    fun authenticate(requestBody: AuthenticateUser): Single<AuthenticationToken> {
        return this.mBPMeRemoteAPI.authenticate(requestBody)
                .onDefaultThreads()
                .compose { it.onErrorResumeNext (ReactiveFunctionAdapter(AuthErrorMapper())) }
    }

    fun getHelpScreen(authToken: String, screenKey: String): Single<HelpScreensList> {
        return this.mBPMeRemoteAPI.getHelpScreen(authToken, screenKey)
                .withIdlingResource()
                .onDefaultThreads()
                .withErrorMapping()
    }

    fun getDirections(authToken: String, originLatitude: Double, originLongitude: Double, destinationLatitude: Double, destinationLongitude: Double): Single<DirectionsResponse> {
        // Locale.US forces a '.' decimal separator, %f gives six decimals, and the pair is wrapped
        // in literal quotes, e.g. 51.5, -0.12 becomes "51.500000,-0.120000" with the quotes
        // included.
        val origin = String.format(Locale.US, "\"%f,%f\"", originLatitude, originLongitude)
        val destination = String.format(Locale.US, "\"%f,%f\"", destinationLatitude, destinationLongitude)

        return this.mBPMeRemoteAPI.getMapDirections(authToken, origin, destination)
                .withIdlingResource()
                .onDefaultThreads()
                .withErrorMapping()

    }

    fun getOpenLoopPaymentMethod(authToken: String, userId: String, requestId: String): Single<PaymentMethodWrapper> {
        return this.mBPMeRemoteAPI.getOpenLoopPaymentMethod(authToken, userId, requestId)
                .withIdlingResource()
                .onDefaultThreads()
                .withErrorMapping()
    }

    @Suppress("unused")
    fun registerFeature(
            authToken: String,
            userId: String,
            featureRegistrationType: FeatureRegistrationType,
            requestBody: FeatureRegistrationRequestBody): Single<Response<Void>> {

        // The enum is sent as its featureType value, not as its name.
        return this.mBPMeRemoteAPI.registerFeature(
                authToken,
                userId,
                featureRegistrationType.featureType,
                requestBody
        )
                .withIdlingResource()
                .onDefaultThreads()
                .withErrorMapping()
    }

    /**
     * doOnSuccess comes after error mapping, so the flag is set only on a successful response and
     * never on a parsed error body.
     */
    fun revokeAccessToken(authToken: String, requestBody: RevokeAccessTokenData): Single<BaseResponse> {
        return this.mBPMeRemoteAPI.revokeAccessToken(authToken, requestBody)
                .withIdlingResource()
                .onDefaultThreads()
                .withErrorMapping()
                .doOnSuccess(SuccessFlagSetter)
    }

    private object SuccessFlagSetter : (BaseResponse) -> Unit {
        override fun invoke(response: BaseResponse) {
            response.isSuccess = true
        }
    }

    /**
     * Turns an HTTP error from the server into the error parsed from its response body, so that
     * callers can handle it locally; any other error is passed on unchanged.
     */

    private inner class AuthErrorMapper : (Throwable) -> SingleSource<out AuthenticationToken> {
        /**
         * For an HttpException, Single.error receives a Callable, so the body is parsed only when
         * the error Single is subscribed.
         */
        override fun invoke(e: Throwable): SingleSource<out AuthenticationToken> = when (e) {
            is HttpException -> Single.error<AuthenticationToken>(AuthErrorParser(e))
            else -> Single.error<AuthenticationToken>(e)
        }
    }

    private inner class AuthErrorParser(private val error: Throwable) : Callable<Throwable> {
        override fun call(): Throwable {
            // OkHttp's string() reads the body stream, so this parse consumes the body. The parsed
            // object is returned as the Throwable that the Single fails with.
            var errorBody = (error as HttpException).response()!!.errorBody()!!
            return gson.fromJson(errorBody.string(), AuthenticationError::class.java)
        }

    }

    private inner class ErrorMapper<R> : (Throwable) -> SingleSource<out R> {
        override fun invoke(e: Throwable): SingleSource<out R> = when (e) {
            is HttpException -> Single.error<R>(ErrorParser(e))
            else -> Single.error<R>(e)
        }
    }

    /**
     * Works like AuthErrorParser, but reads the body as a BaseResponse for every call except
     * authenticate.
     */
    private inner class ErrorParser(private val error: Throwable) : Callable<Throwable> {
        override fun call(): Throwable {
            var errorBody = (error as HttpException).response()!!.errorBody()!!
            return gson.fromJson(errorBody.string(), BaseResponse::class.java)

        }


    }
}
