/*
 * Runs the promo-code entry screen: it binds the layout to a PromoCodeViewModel built from the
 * intent extras, wires the input listeners, then observes the view model's events. Both the apply
 * button and the keyboard Done action pass the current text to activate. Each emitted PromoState
 * first sets the loader, then errors go to ErrorHandler, success opens TYCRedeemedActivity and
 * closes this screen, and Prompt shows a dialog.
 */
package com.bp.bpmenz.quavoro.promocode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import app.base.BaseActivity
import app.common.resource
import app.core.ErrorHandler
import app.databinding.PromoCodeBinding
import res.R

import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import com.bp.bpmenz.quavoro.redeemed.TYCRedeemedActivity

import dialogs.BasicDialog
import dialogs.DialogModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TYCPromocodeActivity : BaseActivity() {

    private lateinit var binding: PromoCodeBinding

    /**
     * Koin resolves this lazily on first access, in binding.setPromoCode, passing the code extra
     * (null if absent) and the deeplink flag, which defaults to false.
     */
    private val viewModel: PromoCodeViewModel by viewModel {
        parametersOf(
            intent.getStringExtra(_EXTRA_PROMO_CODE),
            intent.getBooleanExtra(_EXTRA_FROM_DEEPLINK, false)
        )
    }

    companion object {
        private const val _EXTRA_PROMO_CODE = "_EXTRA_PROMO_CODE"
        private const val _EXTRA_FROM_DEEPLINK = "_EXTRA_FROM_DEEPLINK"
        /**
         * The keys are private, so other classes can set these extras only through here; the
         * defaults give an empty code and fromDeeplink false.
         */
        fun createIntent(context: Context, promoCode: String = "", fromDeeplink: Boolean = false): Intent {
            return Intent(context, TYCPromocodeActivity::class.java).apply {
                putExtra(_EXTRA_PROMO_CODE, promoCode)
                putExtra(_EXTRA_FROM_DEEPLINK, fromDeeplink)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_promocode)
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // while this activity is active.
        binding.lifecycleOwner = this
        binding.setPromoCode(viewModel)

        binding.promoRow.offlineData = OfflineFactory.create<WhiteViewTheme>().createTheme().viewData

        // setupListeners reads the lateinit binding, so it must run after setContentView has
        // assigned it.
        setupListeners()
        observeState()
    }

    private fun setupListeners() {
        binding.actionBar.setBackCallback {
            finishOnBack()
        }

        binding.applyButton.setOnClickListener { view ->
            onSubmitClicked(view)
        }

        binding.codeInput.setOnEditorActionListener { v, actionId, _ ->
            onEditorAction(v, actionId)
        }

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Submitting is only possible once a non-blank code is entered
                binding.applyButton.isEnabled = !s.isNullOrBlank()
            }
        })
    }

    private fun finishOnBack() {
        finish()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.activate(binding.codeInput.text.toString())
    }

    /**
     * Only Done is consumed by returning true, and other IME actions fall through to default
     * handling; unlike the button, this path does not check the enabled state, so blank text can
     * reach activate.
     */
    private fun onEditorAction(v: TextView, actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.activate(v.text.toString())
            true
        } else {
            false
        }
    }

    private fun showDialog() {
        val model = DialogModel.Basic(
            headline = resource(R.string.tyc_promocode_dialog_title),
            subtitle = resource(R.string.tyc_promocode_dialog_message),
            primaryButton = DialogModel.ButtonSpec(
                text = resource(R.string.tyc_promocode_dialog_button),
                action = { true }
            )
        )

        BasicDialog(this, model).show()
    }

    private fun observeState() {
        viewModel.events.observe(this) {
            handleState(it)
        }
    }

    private fun handleState(state: PromoState?) {
        // A null event leaves the loader untouched; any non-null state other than Loading hides
        // it, which clears a spinner left by an earlier Loading.
        state?.let {
            if (it.showLoader) showLoading() else hideLoading()
        }

        // Loading lands in the else branch, so for it only the loader change above applies.
        when (state) {
            is PromoState.CodeFailed -> ErrorHandler.showError(
                this,
                state.throwable
            )

            is PromoState.GenericError -> ErrorHandler.showError(
                this,
                BaseResponse.makeNetworkFailedError()
            )

            is PromoState.CodeSuccess -> {
                startActivity(
                    TYCRedeemedActivity.createIntent(
                        this,
                        state.title,
                        state.message
                    )
                )
                // Finishing after the start removes this form from the back stack, so pressing
                // back on the redeemed screen does not return here.
                finish()
            }

            is PromoState.Prompt -> {
                showDialog()
            }
            else -> {}
        }
    }
}
