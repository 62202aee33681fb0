/*
 * Routes each Result from the add-zentador flow to exactly one callback: a success value is marked
 * isSuccess = true and passed to onSuccess, and a failure's Throwable goes to onFailed.
 */
package app.zentador

import com.bp.bpmenz.models.account.RadiumZentadorAdded
import kotlinx.coroutines.flow.FlowCollector

class AddZentadorResultCollector(
    private val onSuccess: (RadiumZentadorAdded) -> Unit,
    private val onFailed: (Throwable) -> Unit
) : FlowCollector<Result<RadiumZentadorAdded>> {
    override suspend fun emit(value: Result<RadiumZentadorAdded>) {
        if (value.isSuccess) {
            value.getOrThrow().let{
                it.isSuccess = true
                onSuccess(it)
            }
        }
        value.exceptionOrNull()?.let {
            onFailed(it)
        }
    }

}
