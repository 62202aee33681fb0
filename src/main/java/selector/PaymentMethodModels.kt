package selector

import android.view.ViewGroup
import app.payment.selector.DisabledPaymentMethodView
import app.payment.selector.SelectablePaymentMethodView
import app.payment.selector.SelectedPaymentMethodView
import com.airbnb.epoxy.EpoxyModel
import com.bp.bpmenz.models.account.PaymentMethod

/**
 * The payment-method picker's rows: the chosen method, a method that can be picked, and one that
 * can't. Each view is made in code from its payment method.
 */
class SelectedPaymentMethodModel_ : EpoxyModel<SelectedPaymentMethodView>() {
    private lateinit var paymentMethod: PaymentMethod

    override fun id(key: CharSequence?): SelectedPaymentMethodModel_ {
        super.id(key)
        return this
    }

    fun paymentMethod(paymentMethod: PaymentMethod) = apply { this.paymentMethod = paymentMethod }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = SelectedPaymentMethodView(parent.context)

    override fun bind(view: SelectedPaymentMethodView) {
        view.paymentMethod = paymentMethod
        view.bind()
    }
}

class SelectablePaymentMethodModel_ : EpoxyModel<SelectablePaymentMethodView>() {
    private lateinit var paymentMethod: PaymentMethod
    private var onPaymentMethodSelected: ((PaymentMethod) -> Unit)? = null

    override fun id(key: CharSequence?): SelectablePaymentMethodModel_ {
        super.id(key)
        return this
    }

    fun paymentMethod(paymentMethod: PaymentMethod) = apply { this.paymentMethod = paymentMethod }

    fun onPaymentMethodSelected(listener: (PaymentMethod) -> Unit) = apply { onPaymentMethodSelected = listener }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = SelectablePaymentMethodView(parent.context)

    override fun bind(view: SelectablePaymentMethodView) {
        view.paymentMethod = paymentMethod
        view.onClick = onPaymentMethodSelected
        view.bind()
    }
}

class UnselectablePaymentMethodModel_ : EpoxyModel<DisabledPaymentMethodView>() {
    private lateinit var paymentMethod: PaymentMethod

    override fun id(key: CharSequence?): UnselectablePaymentMethodModel_ {
        super.id(key)
        return this
    }

    fun paymentMethod(paymentMethod: PaymentMethod) = apply { this.paymentMethod = paymentMethod }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = DisabledPaymentMethodView(parent.context)

    override fun bind(view: DisabledPaymentMethodView) {
        view.paymentMethod = paymentMethod
        view.bind()
    }
}
