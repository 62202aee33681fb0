/*
 * Shows a sliding sheet built from a PaymentStatus and an optional button text passed as intent
 * extras. The layout is bound to a Koin-provided PaymentFlowController, which also receives the
 * sheet's actions. The activity watches that controller's events to close itself, and for two of
 * the states it then opens the next screen.
 */
package com.bp.bpmenz.payincarsn.learnaboutpic

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.SlidingActivity
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.payment.SydaRixActivity
import app.databinding.BottomSheetLearnPayInCarSnBinding
import payment.flow.PaymentFlowController
import payment.flow.PaymentState
import payment.flow.PaymentStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R

class LearnPicBottomSheetActivity : SlidingActivity() {

    companion object {
        private const val _EXTRA_STATUS = "_EXTRA_STATUS"
        private const val _EXTRA_BUTTON_TEXT = "_EXTRA_BUTTON_TEXT"
    }

    private val viewModel: PaymentFlowController by viewModel()
    private lateinit var binding: BottomSheetLearnPayInCarSnBinding

    // The views only exist once the layout has been inflated in onCreate.
    override val backgroundView: View?
        get() = if (::binding.isInitialized) binding.divider else null
    override val slidingView: View?
        get() = if (::binding.isInitialized) binding.backgroundView else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.bottom_sheet_learn_pay_in_car_sn)
        // Runs only after binding is assigned, so the view getters above return views rather than
        // null.
        afterBindingInitialised()
        // With a lifecycle owner set, LiveData used in the layout updates the views while this
        // activity is active.
        binding.lifecycleOwner = this
        binding.actions = viewModel

        // The cast fails if the status extra is missing, so callers must always supply a
        // PaymentStatus.
        binding.model = intent.getSerializableExtra(_EXTRA_STATUS) as PaymentStatus
        val buttonText = intent.getStringExtra(_EXTRA_BUTTON_TEXT)
        // A null or empty text hides the primary button, so callers that pass no text get a sheet
        // without it.
        if (!buttonText.isNullOrEmpty()) {
            binding.title = buttonText
        } else {
            binding.primaryButton.visibility = View.GONE
        }

        observeNavigation()
    }

    private fun observeNavigation() {
        // Observed with this activity as owner, so events stop arriving once it is destroyed.
        viewModel.events.observe(this) { navigationEvent ->
            when (navigationEvent) {
                is PaymentState.Idle -> finish()
                is PaymentState.FindBp -> {
                    finish()
                    startActivity(FindBPActivity.createIntent(this))
                }
                is PaymentState.SetUpPaymentCard -> {
                    finish()
                    // Started from the application context rather than this activity, which has
                    // just called finish.
                    startActivity(SydaRixActivity.createIntent(BPMeApplication.context))
                }
                else -> Unit
            }
        }
    }
}
