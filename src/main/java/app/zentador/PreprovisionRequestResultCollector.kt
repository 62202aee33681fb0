/*
 * Forwards each Result from the preprovision request flow: a success's BaseResponse goes to
 * onSuccess and a failure's Throwable to onFailed, and a Result never holds both.
 */
package app.zentador

import com.bp.bpmenz.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class PreprovisionRequestResultCollector(
    private val onSuccess: (BaseResponse) -> Unit,
    private val onFailed: (Throwable) -> Unit
) : FlowCollector<Result<BaseResponse>> {
    override suspend fun emit(value: Result<BaseResponse>) {
        if(value.isSuccess){
            value.getOrThrow().let {
                onSuccess(it)
            }
        }

        value.exceptionOrNull()?.let { onFailed(it) }
    }
}
