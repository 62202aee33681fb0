/*
 * Lets the user nickname a payment card and confirm it. Callers build the launch intent with
 * createIntent. onCreate reads the user and payment method from the saved bundle if present,
 * otherwise from the intent, then fills the card preview and nickname field, and setupViews wires
 * the listeners. Confirm writes the trimmed nickname into the method, asks the view model to
 * update it and then fetch the user id, and on success returns the resulting method with
 * RESULT_OK.
 */
package com.bp.bpmenz.payment.methodready

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import app.base.BaseActivity
import databinding.PaymentMethodReadyBinding
import app.payment.methodready.PaymentMethodReadyViewModel
import app.res.ColorIds
import res.StringIds
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.models.account.User
import org.koin.android.ext.android.inject

class PaymentMethodReadyActivity : BaseActivity() {
    companion object Constants {
        private val TAG = PaymentMethodReadyActivity::class.java.simpleName
        val USER_EXTRA = "${TAG}_USER_EXTRA"
        val BODY_TEXT_EXTRA = "${TAG}_BODY_TEXT_EXTRA"
        val BUTTON_TEXT_EXTRA = "${TAG}_BUTTON_TEXT_EXTRA"
        @JvmField
        val RELOAD_CARDS = "${TAG}_RELOAD_CARDS"
        @JvmField
        val PAYMENT_METHOD_EXTRA = "${TAG}_PAYMENT_METHOD_EXTRA"

        /**
         * Body and button values are string resource ids; onCreate reads them with getInt and
         * passes them to getText, so callers must pass valid ids.
         */
        fun createIntent(context: Context?, user: User?, paymentMethod: PaymentMethod?, bodyTextResId: Int, buttonTextResId: Int): Intent =
            Intent(context, PaymentMethodReadyActivity::class.java).apply {
                putExtra(USER_EXTRA, user)
                putExtra(PAYMENT_METHOD_EXTRA, paymentMethod)
                putExtra(BODY_TEXT_EXTRA, bodyTextResId)
                putExtra(BUTTON_TEXT_EXTRA, buttonTextResId)
            }
    }

    private lateinit var binding: PaymentMethodReadyBinding
    private var user: User? = null
    private lateinit var mPaymentMethod: PaymentMethod
    /**
     * Set to false when restoring from a saved bundle, so onResume plays the card entry animation
     * only on a fresh launch.
     */
    private var shouldReloadCards = true

    private val paymentViewModel by inject<PaymentMethodReadyViewModel>()

    private fun finishWithResult() {
        val intent = Intent().apply { putExtra(PAYMENT_METHOD_EXTRA, mPaymentMethod) }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showError() {
        Toast.makeText(this, "Failed to update payment method.", Toast.LENGTH_LONG).show()
    }

    private fun updateButton() {
        binding.confirmButton.run {
            // The button is enabled only when the nickname has non-whitespace text; for example "
            // " trims to empty and disables it, and the text color follows the enabled state.
            isEnabled = binding.etCardNickname.text.toString().trim { it <= ' ' }.isNotEmpty()
            setTextColor(this@PaymentMethodReadyActivity.resources.getColor(if(isEnabled) ColorIds.button_text_enabled else ColorIds.button_text_disabled))
        }
    }

    private fun setupViews() {
        binding.etCardNickname.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each edit copies the trimmed text onto the card preview and re-evaluates the button
            // state.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                binding.apply {
                    paymentMethodView.setCardName(text.toString().trim())
                    updateButton()
                }
            }
        })

        binding.confirmButton.apply {
            setOnClickListener {
                // The name goes into mPaymentMethod before the update call, so it stays set even
                // if that call fails.
                mPaymentMethod.name = binding.etCardNickname.text.toString().trim()
                updatePaymentMethod(mPaymentMethod)
            }
        }
    }

    /**
     * Chains two view model calls: getUserId runs only after the update succeeds. The activity
     * finishes only when both succeed, and a failure at either step shows a toast and keeps the
     * screen open. A null argument does nothing.
     */
    private fun updatePaymentMethod(paymentMethod: PaymentMethod?) {
        if(paymentMethod != null) {
            paymentViewModel.updatePaymentMethod(paymentMethod, { response ->
                paymentViewModel.getUserId({ user ->
                    mPaymentMethod = response.paymentMethod!!
                    this.user = user
                    hideProgress()
                    finishWithResult()
                }, { showError() })
            }, { showError() })
        }
    }

    private val actionListener = ActionBarView.ActionCallback { help() }

    /**
     * ZENTADOR cards get their own help code, and every other card type gets the open-loop one.
     */
    private fun help() {
        val i = Intent(this, HelpActivity::class.java).apply {
            putExtra("EXTRA_HELP_CODE",
                if (mPaymentMethod.cardType === PaymentMethodInterface.CardType.ZENTADOR) {
                    HelpActivity.HelpCode.HELP_ZENTADOR_ADDED
                } else {
                    HelpActivity.HelpCode.HELP_CARD_READY_OPENLOOP
                })
        }
        startActivity(i)
    }

    /**
     * Back also finishes with RESULT_OK and the current method, but without calling the view
     * model.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentMethodReadyBinding.inflate(getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)
        // Body and button text are still read from the intent, even when the user and method come
        // from the saved bundle.
        if(savedInstanceState != null) {
            mPaymentMethod = savedInstanceState.getParcelable(PAYMENT_METHOD_EXTRA)!!
            user = savedInstanceState.getParcelable(USER_EXTRA)
            shouldReloadCards = false
        } else {
            user = intent.extras!![USER_EXTRA] as User?
            mPaymentMethod = intent.extras!![PAYMENT_METHOD_EXTRA] as PaymentMethod
        }

        if(mPaymentMethod.cardType === PaymentMethodInterface.CardType.ZENTADOR)
            binding.actionBar.setTitle(resources.getString(StringIds.fuel_card_title))
        binding.amountText.text = getText(intent.extras!!.getInt(BODY_TEXT_EXTRA))
        binding.confirmButton.text = getText(intent.extras!!.getInt(BUTTON_TEXT_EXTRA))
        binding.actionBar.showBackButton = false
        binding.actionBar.showActionButton = false
        binding.etCardNickname.setText(mPaymentMethod.name)
        binding.paymentMethodView.showCard(
            mPaymentMethod.cardType,
            mPaymentMethod.maskedPan,
            mPaymentMethod.expiry ?: "",
            mPaymentMethod.name)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setupViews()
        observeEvents(paymentViewModel.viewEvents)
    }

    override fun onPause() {
        super.onPause()
        // The help listener is set again in onResume, which pairs with this clear.
        binding.actionBar.clearCallbacks()
        hideProgress()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.actionCallback = actionListener
        if (shouldReloadCards)
            binding.paymentMethodView.playEntryAnimations()
        // Sets the initial button state for the prefilled nickname, because the setText call in
        // onCreate runs before setupViews adds the watcher.
        updateButton()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Saves the current method, including any nickname already written into it, for onCreate to
     * restore after recreation.
     */
    override fun onSaveInstanceState(inBundle: Bundle) {
        inBundle.putParcelable(USER_EXTRA, user)
        inBundle.putParcelable(PAYMENT_METHOD_EXTRA, mPaymentMethod)
        super.onSaveInstanceState(inBundle)
    }
}
