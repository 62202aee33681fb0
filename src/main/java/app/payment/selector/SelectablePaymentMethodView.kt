/*
 * Row view that shows one payment method through data binding and reports taps on it.
 * paymentMethod is lateinit, so it must be set before bind is called or before a tap arrives.
 */
package app.payment.selector

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.bp.bpmenz.models.account.PaymentMethod

import com.bp.bpmenz.R
import app.databinding.PaymentMethodItemBinding

class SelectablePaymentMethodView(context: Context) : LinearLayout(context) {

    private val binding: PaymentMethodItemBinding
    lateinit var paymentMethod: PaymentMethod

    /**
     * Setting this installs a root click listener that passes the current paymentMethod; assigning
     * null leaves a listener that does nothing.
     */
    var onClick: ((paymentMethod: PaymentMethod) -> Unit)? = null
        set(value) {
            field = value
            binding.root.setOnClickListener {
                value?.invoke(paymentMethod)
            }
        }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_method_view, this, true)
    }

    fun bind() {
        binding.setPaymentMethod(paymentMethod)
    }

}
