/*
 * Lets a Kotlin function value serve as an RxJava Function, which the error mappers passed to
 * onErrorResumeNext need.
 */
package com.bp.bpmenz.app.data

import io.reactivex.functions.Function

internal class ReactiveFunctionAdapter<T, R>(private val function: (T) -> R) :
        Function<T, R> {

    override fun apply(t: T & Any): R {
        return function(t)
    }
}
