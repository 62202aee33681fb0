package app.payment.selector

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.bp.bpmenz.models.account.PaymentMethod

import app.R
import app.databinding.PaymentMethodDisabledViewBinding

/**
 * paymentMethod must be set before bind, or the lateinit access throws.
 */
class DisabledPaymentMethodView(context: Context) : LinearLayout(context) {

    private val binding: PaymentMethodDisabledViewBinding

    lateinit var paymentMethod: PaymentMethod

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated layout its only child.
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_method_disabled_view, this, true)
    }

    fun bind() {
        binding.paymentMethod = paymentMethod
    }
}
