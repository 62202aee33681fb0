/*
 * Models the screens the payment flow can open next as steps that each start their own activity
 * for a result. The view model publishes a step, the screen calls launch with its activity, and
 * the request code that step passes, HOSTED_PAYMENT or PAYMENT_METHOD_READY, tells
 * handleActivityResult which result has come back.
 */
package app.payment.flow

import android.app.Activity
import com.bp.bpmenz.models.account.OpenLoopProvisioningURL
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.payment.dps.HostedPaymentActivity
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity

sealed class PaymentFlowStep {

    /**
     * Starts the step's activity from the given activity, so its result returns to that activity.
     */
    abstract fun launch(activity: Activity)

    class PaymentMethodReadyStep(
        private val user: User,
        private val paymentMethod: PaymentMethod,
        private val bodyTextId: Int,
        private val buttonTextId: Int
    ) : PaymentFlowStep() {
        override fun launch(activity: Activity) {
            val intent = PaymentMethodReadyActivity.createIntent(
                activity,
                user,
                paymentMethod,
                bodyTextId,
                buttonTextId
            )
            activity.startActivityForResult(intent, PAYMENT_METHOD_READY)
        }
    }

    class HostedPaymentStep(
        private val provisioningURL: OpenLoopProvisioningURL
    ) : PaymentFlowStep() {
        override fun launch(activity: Activity) {
            // When the provisioning URL has no url value, nothing is launched and no error is
            // reported.
            provisioningURL.url?.let {
                val intent = HostedPaymentActivity.newIntent(activity, it)
                activity.startActivityForResult(intent, HOSTED_PAYMENT)
            }
        }
    }
}
