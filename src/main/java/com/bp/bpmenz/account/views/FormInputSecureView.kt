/*
 * Wraps an inflated text field and icon in a LinearLayout. A Saripaar Validator rechecks the field
 * on every keystroke, and a pass/fail flag records the result and drives the icon's tint.
 * Construction reads the XML attributes first, then builds the validator, applies the hint and
 * icon, and only then attaches the text watcher, because the watcher calls the lateinit validator.
 * Callers read the entered string through text and the last result through isValid(). The inner
 * field does not save its own state; its text and the flag travel together in
 * FormInputSecureSavedState.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import app.databinding.EditTextBinding2
import app.res.ColorIds
import app.res.Styleable
import app.validation.PasswordRule

class FormInputSecureView(context: Context, attributeSet: AttributeSet?)
    : LinearLayout(context, attributeSet) {

    companion object {

        private val TAG = FormInputView::class.java.simpleName
    }

    private val binding: EditTextBinding2

    private var hint: String? = null
    private var icon: Drawable? = null
    private lateinit var validator: Validator
    /**
     * Read from the validationMode attribute with -1 as the default; only the value 2 makes
     * setupValidator add a PasswordRule to the input.
     */
    private var validationMode: Int = 0
    /**
     * Starts false, so isValid() reports false until a validation succeeds or a restored state
     * sets it to true.
     */
    private var valid : Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = EditTextBinding2.inflate(inflater, this, true)

        readAttributes(context, attributeSet)
        // Must run after readAttributes because setupValidator checks validationMode, and before
        // addTextWatcher so that the first text change finds an initialised validator.
        createValidator()
        applyAttributes()
        addTextWatcher()
    }

    val text: String
        get() = binding.input.text.toString()

    /**
     * Returns the result of the most recent validation or restore, not a fresh check of the
     * current text.
     */
    fun isValid(): Boolean = valid

    /**
     * Setting empty text fires the text watcher, so the field is revalidated and the icon
     * retinted.
     */
    fun clear() = binding.input.setText("")

    private fun updateIconTint() {
        // The tint follows the valid flag: colorValid when true, colorInvalid when false.
        binding.icon.setColorFilter(ContextCompat.getColor(context, if (valid) ColorIds.colorValid else ColorIds.colorInvalid))
    }

    private fun setupValidator() {
        if (validationMode == 2) {
            validator.put(binding.input, PasswordRule())
        }
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        // Uses no default style attribute or resource; the TypedArray is recycled in finally even
        // if a read throws.
        val ta = context.theme.obtainStyledAttributes(attributeSet, Styleable.FormInputSecureView, 0, 0)
        try {
            hint = ta.getString(Styleable.FormInputSecureView_hint)
            icon = ta.getDrawable(Styleable.FormInputSecureView_icon)
            validationMode = ta.getInt(Styleable.FormInputSecureView_validationMode, -1)
        } finally {
            ta.recycle()
        }
    }

    private fun addTextWatcher() {
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs validation on each change; the result comes back through the listener set
                // in createValidator, which updates valid and the icon.
                validator.validate()
            }
        })
    }

    private fun applyAttributes() {
        hint?.let {
            binding.input.hint = hint
        }

        icon?.let {
            binding.icon.setImageDrawable(icon)
        }
    }

    private fun createValidator() {
        validator = Validator(this)
        // BURST mode makes Saripaar check every rule and report all failures in one callback
        // instead of stopping at the first.
        validator.validationMode = Validator.Mode.BURST
        validator.setValidationListener(object : Validator.ValidationListener {
            override fun onValidationSucceeded() {
                valid = true
                updateIconTint()
            }

            override fun onValidationFailed(errors: List<ValidationError>) {
                // The error list is not inspected; any failure marks the whole field invalid.
                valid = false
                updateIconTint()
            }
        })

        setupValidator()
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>?) {
        // Freezing and thawing only this view keeps the inner EditText from saving or restoring
        // its own state; FormInputSecureSavedState carries its text instead.
        super.dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>) {
        super.dispatchFreezeSelfOnly(container)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is FormInputSecureSavedState) {
            super.onRestoreInstanceState(state)
            return
        } else {
            super.onRestoreInstanceState(state.superState)

            binding.input.setText(state.getText2())
            // Set after setText, so the restored flag and tint replace whatever the text watcher's
            // validation of the new text produced.
            valid = state.isValid()
            updateIconTint()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = FormInputSecureSavedState(superState)
        savedState.setText(binding.input.text.toString())
        savedState.setValid(valid)

        return savedState
    }

    /**
     * Parcelable holder for the field text and the valid flag, layered on the LinearLayout's own
     * saved state.
     */
    class FormInputSecureSavedState : BaseSavedState {

        private var text: String? = null
        private var valid: Boolean = false

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads in the same order writeToParcel writes: the string first, then one byte where any
         * non-zero value means valid.
         */
        private constructor(inParcel: Parcel) : super(inParcel) {
            text = inParcel.readString()
            valid = inParcel.readByte().toInt() != 0
        }

        fun getText2(): String? {
            return text
        }

        fun isValid(): Boolean {
            return valid
        }

        fun setText(text: String?) {
            this.text = text
        }

        fun setValid(valid: Boolean) {
            this.valid = valid
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeByte((if (valid) 1 else 0).toByte())
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<FormInputSecureSavedState> = object : Parcelable.Creator<FormInputSecureSavedState> {
                override fun createFromParcel(inParcel: Parcel): FormInputSecureSavedState {
                    return FormInputSecureSavedState(inParcel)
                }

                override fun newArray(size: Int): Array<FormInputSecureSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
