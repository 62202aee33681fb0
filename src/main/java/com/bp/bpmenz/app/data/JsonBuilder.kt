/*
 * Provides small shared helpers. makeJsonObject builds a JsonObject holding one string property,
 * and JsonBuilder.of and JsonBuilder.field both return that object unchanged. onDefaultThreads
 * makes a Single subscribe on the IO scheduler and deliver its result on the Android main thread.
 */
package com.bp.bpmenz.app.data

import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun makeJsonObject(key: String, value: String): JsonObject {
    return JsonObject().apply { addProperty(key, value) }
}

object JsonBuilder {
    fun of(key: String, value: String) = makeJsonObject(key, value)
    fun field(key: String, value: String) = makeJsonObject(key, value)
}

fun <R> Single<R>.onDefaultThreads(): Single<R> {
    return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
