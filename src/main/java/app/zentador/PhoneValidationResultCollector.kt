/*
 * Handles the phone-validation request flow: a success stores the response's supportPhone in the
 * shared view model's validationToken instead of calling back, and a failure's Throwable goes to
 * onFailed.
 */
package app.zentador

import com.bp.bpmenz.models.account.ConfirmPhoneResponse
import kotlinx.coroutines.flow.FlowCollector

class PhoneValidationResultCollector(
    private val viewModel: ZentadorPaymentViewModel,
    private val onFailed: (Throwable) -> Unit
) : FlowCollector<Result<ConfirmPhoneResponse>> {
    override suspend fun emit(value: Result<ConfirmPhoneResponse>) {
        if(value.isSuccess){
            value.getOrThrow().let {
                viewModel.validationToken = it.supportPhone
            }

        }

        value.exceptionOrNull()?.let { onFailed(it) }
    }
}
