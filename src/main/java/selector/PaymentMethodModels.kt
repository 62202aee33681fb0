package selector

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.PaymentMethodBinding3
import app.databinding.PaymentMethodItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.bp.bpmenz.R
import com.bp.bpmenz.models.account.PaymentMethod

/** The payment method row that is chosen now. */
class SelectedPaymentMethodModel_ : EpoxyModel<View>() {
    private var paymentMethod: PaymentMethod? = null

    fun paymentMethod(paymentMethod: PaymentMethod) = apply { this.paymentMethod = paymentMethod }
    override fun id(key: CharSequence?): SelectedPaymentMethodModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = R.layout.item_payment_method_selected_view
    override fun bind(view: View) {
        DataBindingUtil.bind<PaymentMethodBinding3>(view)?.run { setPaymentMethod(paymentMethod); executePendingBindings() }
    }
}

/** A payment method row that can be picked. */
class SelectablePaymentMethodModel_ : EpoxyModel<View>() {
    private var paymentMethod: PaymentMethod? = null
    private var onSelected: ((PaymentMethod) -> Unit)? = null

    fun paymentMethod(paymentMethod: PaymentMethod) = apply { this.paymentMethod = paymentMethod }
    fun onPaymentMethodSelected(onSelected: (PaymentMethod) -> Unit) = apply { this.onSelected = onSelected }
    override fun id(key: CharSequence?): SelectablePaymentMethodModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = R.layout.item_payment_method_view
    override fun bind(view: View) {
        DataBindingUtil.bind<PaymentMethodItemBinding>(view)?.run { setPaymentMethod(paymentMethod); executePendingBindings() }
        view.setOnClickListener { paymentMethod?.let { method -> onSelected?.invoke(method) } }
    }
}

/** A payment method row that can't pay for the product: shown, not picked. */
class UnselectablePaymentMethodModel_ : EpoxyModel<View>() {
    private var paymentMethod: PaymentMethod? = null

    fun paymentMethod(paymentMethod: PaymentMethod) = apply { this.paymentMethod = paymentMethod }
    override fun id(key: CharSequence?): UnselectablePaymentMethodModel_ = apply { super.id(key) }
    override fun getDefaultLayout() = R.layout.item_payment_method_view
    override fun bind(view: View) {
        DataBindingUtil.bind<PaymentMethodItemBinding>(view)?.run { setPaymentMethod(paymentMethod); executePendingBindings() }
        view.alpha = 0.5f
    }
}
