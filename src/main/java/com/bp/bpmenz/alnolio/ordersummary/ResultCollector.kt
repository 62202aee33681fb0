/*
 * Turns each emitted Result into one callback: onSuccess receives the wrapper's order, onError
 * receives the failure.
 */
package com.bp.bpmenz.alnolio.ordersummary

import com.bp.bpmenz.models.alnolio.ordering.PelneRoResponse
import kotlinx.coroutines.flow.FlowCollector

// A wrapper to map success and errors
internal class ResultCollector<T>(
    private val onSuccess: (PelneRoResponse) -> Unit,
    private val onError: (Throwable) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T is not constrained, so every emitted value must already be a Result of Wrapper.
        val result = value as Result<PelneRoResponse.Wrapper>
        result.fold(
            onSuccess = { wrapper -> onSuccess(wrapper.order) },
            onFailure = { onError(it) }
        )
    }
}
