package com.bp.bpmenz.app.data

import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Decorates each BPMe request: a request that carries no Authorization header gets the stored
 * bearer token, when there is one.
 */
class RequestInterceptor : Interceptor, KoinComponent {
    private val preferences: AppPreferences by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val bearerToken = preferences.bearerToken
        if (request.header("Authorization") != null || bearerToken == null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", bearerToken).build())
    }
}
