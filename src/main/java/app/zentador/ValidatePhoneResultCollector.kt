/*
 * Reports each Result of the phone-code check: a success calls onSuccess with no argument and
 * drops the BaseResponse body, and a failure passes its Throwable to onFailed.
 */
package app.zentador

import com.bp.bpmenz.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class ValidatePhoneResultCollector(
    private val onSuccess: ()->Unit,
    private val onFailed: (Throwable) -> Unit
) : FlowCollector<Result<BaseResponse>> {
    override suspend fun emit(value: Result<BaseResponse>) {
        if(value.isSuccess){
            value.getOrThrow().let {
                onSuccess()
            }
        }

        value.exceptionOrNull()?.let { onFailed(it) }
    }
}
