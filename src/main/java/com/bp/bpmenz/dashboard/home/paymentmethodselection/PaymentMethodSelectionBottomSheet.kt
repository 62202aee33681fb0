/*
 * Shows a sliding sheet that lists payment methods, lets the user pick one or confirm, and returns
 * the outcome through the activity result. Callers build the launch intent with createIntent. The
 * selected method and the full list are read back from that intent to construct the injected view
 * model, while the product filter goes straight to the controller. The controller renders rows and
 * routes taps to the view model, which posts a DismissResult that the observer in onCreate turns
 * into a result code before finishing.
 */
package com.bp.bpmenz.dashboard.home.paymentmethodselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface
import app.databinding.PaymentMethodSelectionBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import res.R
import app.base.SlidingActivity

class PaymentMethodSelectionBottomSheet : SlidingActivity() {
    companion object Factory {
        /**
         * Packs the arguments as extras, so PaymentMethod must be Parcelable for putExtra and
         * putParcelableArrayListExtra. A null filter is stored as a null string extra, and
         * getStringExtra later returns it as null.
         */
        fun createIntent(
            context: Context,
            selectedPaymentMethod: PaymentMethod?,
            allPaymentMethods: List<PaymentMethod>,
            validProductFilter: String? = null
        ): Intent {
            return Intent(context, PaymentMethodSelectionBottomSheet::class.java)
                    .putExtra(_SELECTED_PAYMENT_EXTRA, selectedPaymentMethod)
                    .putParcelableArrayListExtra(_ALL_PAYMENTS_EXTRA, allPaymentMethods.toCollection(ArrayList()))
                    .putExtra(_PRODUCT_EXTRA, validProductFilter)
        }

        private const val _SELECTED_PAYMENT_EXTRA = "_SELECTED_PAYMENT_EXTRA"
        private const val _ALL_PAYMENTS_EXTRA = "_ALL_PAYMENTS_EXTRA"
        private const val _PRODUCT_EXTRA = "_PRODUCT_EXTRA"
        const val _SELECTED_PAYMENT_METHOD_RETURN_EXTRA = "_SELECTED_PAYMENT_METHOD_RETURN_EXTRA"
    }
    /**
     * Koin resolves the view model with the selected method, which may be null, and then the list,
     * both read from the intent. The inject delegate is lazy, so the intent is first read when
     * onCreate touches viewModel.
     */
    private val viewModel: PaymentMethodSelectionViewModel by inject {
        intent.getParcelableExtra<PaymentMethod>(_SELECTED_PAYMENT_EXTRA)
                .let { selectedPaymentMethod ->
                    intent.getParcelableArrayListExtra<PaymentMethod>(_ALL_PAYMENTS_EXTRA)
                            .let { allPaymentMethods ->
                                parametersOf(selectedPaymentMethod, allPaymentMethods)
                            }
                }
    }

    /**
     * Taps on selectable rows go straight to the view model, which posts a
     * DismissWithSelectPaymentResult.
     */
    private val controller: PaymentMethodSelectionController by lazy {
        PaymentMethodSelectionController(viewModel::paymentMethodSelected)
    }

    private lateinit var binding: PaymentMethodSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before afterBindingInitialised, because the backgroundView and
        // slidingView getters below return null until it is initialised.
        binding = DataBindingUtil.setContentView(this, R.layout.bottom_sheet_payment_method_selection)
        afterBindingInitialised()

        binding.lifecycleOwner = this
        binding.setPaymentViewModel(viewModel)
        val layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)
        ContextCompat.getDrawable(this, R.drawable.payment_method_divider)?.let { dividerItemDecoration.setDrawable(it) }
        binding.paymentList.adapter = controller.adapter
        binding.paymentList.layoutManager = layoutManager
        binding.paymentList.addItemDecoration(dividerItemDecoration)

        // Tapping the subtitle confirms without picking a new method, which ends with RESULT_OK
        // and no data.
        binding.subtitleText.setOnClickListener(::onDoneClicked)

        // Counts the methods whose card type is not ZENTADOR. With fewer than five, rootLayout is
        // shown and the title is hidden, and otherwise the reverse. For example, six methods of
        // which two are ZENTADOR leave four, so rootLayout shows.
        val isAasf = viewModel.allPaymentMethods.filter { it.cardType != PaymentMethodInterface.CardType.ZENTADOR }.size < 5
        if (isAasf) {
            binding.rootLayout.setVisibility(View.VISIBLE)
            binding.titleText.setVisibility(View.GONE)
        } else {
            binding.rootLayout.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.VISIBLE)
        }

        // The product filter is taken only from the intent, not from the view model, and the
        // controller uses it to decide which rows can be tapped.
        controller.setData(PaymentMethodSelectionViewData(viewModel.selectedPaymentMethod, viewModel.allPaymentMethods, intent.getStringExtra(_PRODUCT_EXTRA)))

        // Every outcome sets a result and finishes the activity. Cancelled gives RESULT_CANCELED
        // with no data, and Confirmed gives RESULT_OK with no data.
        viewModel.result.observe(this, Observer { dismissResult ->
            when (dismissResult) {
                is DismissResult.Cancelled -> {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                is DismissResult.Confirmed -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is DismissResult.DismissWithSelectPaymentResult -> {
                    // Only this case attaches data, and callers read the chosen method under
                    // _SELECTED_PAYMENT_METHOD_RETURN_EXTRA.
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(_SELECTED_PAYMENT_METHOD_RETURN_EXTRA, dismissResult.paymentMethod)
                    })
                    finish()
                }
            }
        })
    }

    private fun onDoneClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onDone()
    }

    /**
     * Both getters guard against reads before onCreate sets the binding. backgroundView maps to
     * the divider view, and slidingView maps to the layout's backgroundView.
     */
    override val backgroundView: View? get() = if (this::binding.isInitialized) binding.divider else null
    override val slidingView: View? get() = if (this::binding.isInitialized) binding.backgroundView else null
}
