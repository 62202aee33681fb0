/*
 * Provides a form view that collects a card number and a phone number, formats the card digits as
 * they are typed, and decides whether the submit button may be used. Text watchers on the two
 * fields feed updateCardNumber and updatePhone, which store the digits with spaces removed and
 * call validate. validate resets the button's label, icon and enabled flag, and records the result
 * in validationState. A click on the button goes to submit, which passes both fields to the
 * registered Callback.
 */
package com.bp.bpmenz.payment.zentador

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.databinding.PaymentFormBinding
import app.res.DrawableIds
import app.res.StringIds2
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodInterface
import com.bp.bpmenz.payment.views.CardNumberFormatter

class AddZentadorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Receives the submitted values and a notice whenever the card field reaches exactly 16
     * digits.
     */
    public interface Callback {
        public abstract fun onSubmit(pan: String, phone: String)
        public abstract fun onCardComplete()
    }

    private val binding: PaymentFormBinding
    private val formatter: CardNumberFormatter
    private var cardNumber: String = ""
    /**
     * When true, the next card edit is reformatted. The init block starts it at true, so the first
     * user edit is formatted.
     */
    private var formatNext: Boolean = false
    /**
     * Holds 0 for incomplete, 2 for invalid and 3 for ready. Only 3 makes isZentadorValid true.
     */
    private var validationState: Int = 0
    private var phoneNumber: String = ""
    private var callback: Callback? = null
    val isSubmitEnabled: Boolean
        get() = binding.submitButton.isEnabled

    private fun disableSubmit() {
        binding.submitButton.setEnabled(false)
    }

    private fun enableSubmit() {
        binding.submitButton.setEnabled(true)
    }

    private fun hideKeyboard() {
        binding.etZentador.clearFocus()
        (getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.etZentador.getWindowToken(), 0)
    }

    /**
     * On a user edit, formatNext is true. The method formats the digits and writes them back with
     * setText, which calls this method again. That nested pass only sets the flag back to true and
     * validates, so validate runs twice for each edit.
     */
    private fun updateCardNumber(value: CharSequence?) {
        var value: CharSequence? = value ?: return
        cardNumber = value.toString().replace(" ", "")
        value = cardNumber
        // Setting the formatted text fires the watcher again; that pass only toggles the flag back
        if (formatNext) {
            formatNext = false
            var sb: StringBuilder = StringBuilder(value)
            value = formatter.format(sb.toString())
            binding.etZentador.setText(value)
            // Moves the caret to the end of the formatted text, so typing continues after the last
            // digit.
            binding.etZentador.setSelection(value?.length ?: 0)
            binding.paymentMethodView.setCardNumber(sb.toString())
            invalidate()
        } else {
            formatNext = true
        }
        validate(cardNumber, phoneNumber)
    }

    /**
     * Stores the phone digits and validates them against the card number already stored.
     */
    private fun updatePhone(value: CharSequence?) {
        var value: CharSequence? = value ?: return
        phoneNumber = value.toString().replace(" ", "")
        validate(cardNumber, phoneNumber)
    }

    /**
     * Reads both fields again and strips their spaces instead of using the stored values. It does
     * nothing when no callback is set.
     */
    private fun submit() {
        if (callback != null) {
            hideKeyboard()
            callback!!.onSubmit(binding.etZentador.getText().toString().replace(" ", ""), binding.etPhone.getText().toString().replace(" ", ""))
        }
    }

    /**
     * Starts with submit disabled, so only the ready branch leaves it enabled. For example, 15
     * digits gives state 0. Seventeen digits gives state 2. Sixteen digits that pass
     * isValidCardNumber, with phone "0212345678", give state 3.
     */
    private fun validate(number: String?, phone: String?) {
        disableSubmit()
        // Under 16 digits shows the incomplete label. Over 16 shows the invalid card label,
        // with submit disabled.
        if (number != null && (number).isNotEmpty() && (number).length >= 16) {
            if ((number).length == 16) {
                // The phone is checked only after the card passes, so a bad card hides a bad
                // phone.
                if (PaymentMethod.Companion.isValidCardNumber(number)) {
                    // Mobile number starting with +642, 642 or 02
                    if (Regex("(\\+?642|02)(\\d{7,9})").matches(phone!!)) {
                        binding.submitButton.setText(getContext().getString(StringIds2.zentadorReady))
                        binding.submitButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.iconValid, 0, 0, 0)
                        // matches requires the whole string to fit, so "+6421234567" passes but
                        // "021234567x" does not.
                        validationState = 3
                        enableSubmit()
                    } else {
                        binding.submitButton.setText(getContext().getString(StringIds2.zentadorInvalidPhone))
                        binding.submitButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.iconInvalid, 0, 0, 0)
                        validationState = 2
                    }
                } else {
                    binding.submitButton.setText(getContext().getString(StringIds2.zentadorInvalidCard))
                    binding.submitButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.iconInvalid, 0, 0, 0)
                    validationState = 2
                }
                // Runs for any 16-digit number, whether valid or not.
                if (callback != null) {
                    callback!!.onCardComplete()
                }
            } else {
                binding.submitButton.setText(getContext().getString(StringIds2.zentadorInvalidCard))
                binding.submitButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.iconInvalid, 0, 0, 0)
                validationState = 2
            }
        } else {
            binding.submitButton.setText(getContext().getString(StringIds2.zentadorIncomplete))
            binding.submitButton.setCompoundDrawables(null, null, null, null)
            validationState = 0
        }
        // The field background follows only whether the card text is empty, not the validation
        // result.
        if (number != null && (number).isNotEmpty()) {
            binding.etZentador.setBackground(VectorDrawableCompat.create(getResources(), DrawableIds.inputBackgroundFilled, null))
            return
        }
        binding.etZentador.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableIds.inputBackgroundEmpty, null))
    }

    init {
        // Inflates the form into this LinearLayout as its parent.
        binding = PaymentFormBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        binding.etZentador.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateCardNumber(s)
            }
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updatePhone(s)
            }
        })
        binding.submitButton.setOnClickListener(OnClickListener { view -> submit() })
        formatter = CardNumberFormatter.Companion.forType(CardNumberFormatter.FormatterType.ZENTADOR)
        binding.paymentMethodView.setCardType(PaymentMethodInterface.CardType.ZENTADOR)
        binding.paymentMethodView.setCardNameIsExample(true)
        // Shows the incomplete label at start. The null arguments go to the final else branch, so
        // the phone null check is never reached.
        validate(null, null)
        var formatNext: Boolean = true
        this.formatNext = formatNext
        cardNumber = ""
        phoneNumber = ""
    }

    val isZentadorValid: Boolean
        get() = validationState == 3

    fun clearCallback() {
        callback = null
    }

    fun setCallback(value: Callback?) {
        callback = value
    }

    /**
     * Setting the text fires the phone watcher, which validates the form again.
     */
    fun setPhoneNumber(number: String?) {
        binding.etPhone.setText(number)
    }

    companion object

}
