/*
 * Updates one of a user's payment methods through the payment cards API and returns the outcome as
 * a Result.
 */
package app.sydarix

import app.common.Result
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodWrapper

suspend fun PaymentCardsRepositoryImpl.patchPaymentMethod(
    userId: String,
    method: PaymentMethod,
): Result<PaymentMethodWrapper> = executeRequest({
    // The payment id comes from the method itself, so callers only supply the user id.
    paymentCardsApi.updatePaymentMethod(
        authToken = authToken,
        userId = userId,
        paymentId = method.getBpmeId(),
        paymentMethod = method,
    )
}, "Error updating payment method")
