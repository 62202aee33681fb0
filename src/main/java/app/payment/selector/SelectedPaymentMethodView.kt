/*
 * Shows the selected payment method through data binding. paymentMethod is lateinit and must be
 * assigned before bind pushes it into the layout.
 */
package app.payment.selector

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.bp.bpmenz.models.account.PaymentMethod

import com.bp.bpmenz.R
import app.databinding.ItemPaymentMethodSelectedViewBinding

class SelectedPaymentMethodView(context: Context) : LinearLayout(context) {

    private val binding: ItemPaymentMethodSelectedViewBinding

    lateinit var paymentMethod: PaymentMethod

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot set to true, so the layout becomes a child of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_payment_method_selected_view, this, true)
    }

    fun bind() {
        binding.setPaymentMethod(paymentMethod)
    }
}
