/*
 * Combines a password field and a confirmation field with requirement hints and two status icons.
 * It tracks whether the password meets its rules and whether the two entries match. Both EditText
 * fields carry Saripaar @Password annotations (at least eight characters, alphanumeric scheme),
 * which the Validator built in createValidator checks. Its listener sets reqValid and matchValid,
 * which colour reqIcon and matchIcon and feed invalidityType. Until createValidator is called, the
 * text watchers skip validation and only the length, digit and letter hints react to typing. Both
 * texts and both flags are saved in FormPasswordConfirmSavedState, whose nullable booleans keep
 * the not-yet-validated case across a restore.
 */
package com.bp.bpmenz.account.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Password
import app.databinding.FormPasswordConfirmViewBinding
import app.res.ColorIds

class FormPasswordConfirmView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    /**
     * Saripaar reads this annotation from the field when the Validator is built with this view;
     * the init block has assigned the field before createValidator can be called.
     */
    @Password(min = 8, scheme = Password.Scheme.ALPHA_NUMERIC)
    private val passwordInput: EditText

    @Password(min = 8, scheme = Password.Scheme.ALPHA_NUMERIC)
    private val confirmInput: EditText

    private val binding: FormPasswordConfirmViewBinding
    /**
     * Null until createValidator runs; the watchers call it with ?. so typing before then only
     * updates the hint icons.
     */
    private var validator: Validator? = null

    //validity properties scheme (reqValid / matchValid)
    //null / null  ==> object freshly initialised
    //true / true  ==> valid
    //true / false ==> match fails
    //false / false ==> invalid requirements
    private var reqValid: Boolean? = null
    private var matchValid: Boolean? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = FormPasswordConfirmViewBinding.inflate(inflater, this, true)
        // Registered before the fields are assigned, which works because the watchers reach the
        // inputs through binding rather than through these fields.
        addTextWatchers()
        passwordInput = binding.etInputPw
        confirmInput = binding.etInputConfirmPw
    }

    val etInputConfirmPw: EditText
        get() = confirmInput

    fun focusPassword() {
        binding.etInputPw.requestFocus()
    }

    val etInputPw: EditText
        get() = passwordInput

    /**
     * Reports VALID unless both flags are non-null; then a false reqValid takes precedence over a
     * false matchValid. For example, reqValid true with matchValid false gives DONT_MATCH, while
     * null/null right after creation gives VALID.
     */
    val invalidityType: InvalidityType
        get() {
            var type = InvalidityType.VALID
            reqValid?.let {
                matchValid?.let {
                    if(reqValid == false) type = InvalidityType.REQ_NOT_MET
                    else if (matchValid == false) type = InvalidityType.DONT_MATCH
                }
            }
            return type
        }

    /**
     * Returns the confirmation field's text, which FormResetPasswordView passes on as the new
     * password.
     */
    val text: String
        get() =  binding.etInputConfirmPw.text.toString()

    private fun tintIcon(v: ImageView?, color: Int) {
        // Only markValid and markInvalid call this, and both take a non-null ImageView, so the !!
        // never meets null.
        v!!.setColorFilter(ContextCompat.getColor(context, color))
    }

    private fun markValid(v: ImageView) = tintIcon(v, ColorIds.colorValid);

    private fun markInvalid(v: ImageView) = tintIcon(v, ColorIds.colorInvalid);

    private fun updateMatchIcon(validity: Boolean?) {
        // The flag is stored even when null, but in that case the icon keeps its previous tint.
        matchValid = validity
        validity?.let {
            if (it) markValid(binding.matchIcon)
            else markInvalid(binding.matchIcon)
        }
    }

    private fun updateReqIcon(validity: Boolean?) {
        reqValid = validity
        validity?.let {
            if (it) markValid(binding.reqIcon)
            else markInvalid(binding.reqIcon)
        }
    }

    /**
     *
     * Shows which of the password requirements (length, digit, letter) the input meets.

     * @param   input The text currently in the password field.
     */

    private fun updateRules(input: String) {
        // Each hint is set INVISIBLE rather than GONE when unmet, so it keeps its space in the
        // layout. Example: "abc1" shows the digit and letter icons but hides the length icon,
        // because it has only four characters.
        if (input.length >= 8) {
            binding.lengthIcon.visibility = View.VISIBLE
        } else {
            binding.lengthIcon.visibility = View.INVISIBLE
        }
        // matches() must match the whole string, so the leading and trailing .* let the digit
        // appear anywhere.
        if (input.matches(".*\\d+.*".toRegex())) {
            binding.digitIcon.visibility = View.VISIBLE
        } else {
            binding.digitIcon.visibility = View.INVISIBLE
        }
        if (input.matches(".*[a-zA-Z]+.*".toRegex())) {
            binding.letterIcon.visibility = View.VISIBLE
        } else {
            binding.letterIcon.visibility = View.INVISIBLE
        }
    }

    private fun passwordsMatch() : Boolean {
        return binding.etInputPw.text.toString() == binding.etInputConfirmPw.text.toString()
    }

    private fun addTextWatchers() {
        binding.etInputPw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Validation covers both annotated fields, so editing the password also rechecks
                // whether it still matches the confirmation.
                validator?.validate()
                updateRules(s.toString())
            }

        })


        binding.etInputConfirmPw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //make sure all rules are met
                validator?.validate()
            }

        })
    }

    /*
     * save / restore state
     */

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        // Freezing only this view stops the inner EditTexts from saving their text themselves; the
        // saved state object carries both texts and both flags.
        super.dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchFreezeSelfOnly(container)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is FormPasswordConfirmSavedState) {
            super.onRestoreInstanceState(state)
            return
        } else {
            super.onRestoreInstanceState(state.superState)

            // setText fires the watchers, which validate if a validator exists; the saved flags
            // are applied afterwards so that the stored values are what remain.
            binding.etInputPw.setText(state.getPassword())
            binding.etInputConfirmPw.setText(state.getConfirmPassword())

            updateReqIcon(state.getReqValid())
            updateMatchIcon(state.getMatchValid())
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = FormPasswordConfirmSavedState(superState)
        savedState.setPassword(binding.etInputPw.text.toString())
        savedState.setConfirmPassword(binding.etInputConfirmPw.text.toString())
        savedState.setReqValid(reqValid)
        savedState.setMatchValid(matchValid)

        return savedState
    }

    /**
     * Public and not called from init; the owner must call it (FormResetPasswordView does so
     * through initValidator) before validation and the req and match icons start working. Calling
     * it again replaces the previous validator.
     */
    fun createValidator() {
        val localValidator = Validator(this)
        localValidator.validationMode = Validator.Mode.BURST
        localValidator.setValidationListener(object : Validator.ValidationListener {
            override fun onValidationSucceeded() {
                // Every annotated rule passed, so the requirements are met and only equality of
                // the two texts decides the match icon.
                updateReqIcon(true)
                updateMatchIcon(passwordsMatch())
            }

            override fun onValidationFailed(errors: List<ValidationError>) {
                // Starts from requirements met and no match, then downgrades the requirements only
                // if an error belongs to the password field. Example: password "abc12345" with
                // confirmation "abc1234" fails only on the seven-character confirmation, giving
                // reqValid true and matchValid false, hence DONT_MATCH.
                updateReqIcon(true)
                updateMatchIcon(false)

                for (err in errors) {
                    if (err.view == binding.etInputPw) {
                        updateReqIcon(false)
                    }
                }
            }
        })

        validator = localValidator
    }

    /**
     * Saves both texts and both nullable flags, so a restored view reports the same invalidityType
     * as before.
     */
    class FormPasswordConfirmSavedState : BaseSavedState {

        private var password : String? = null
        private var confirmPassword : String? = null
        private var reqValid: Boolean? = null
        private var matchValid: Boolean? = null

        constructor(superState: Parcelable?) : super(superState)

        private constructor(inParcel: Parcel) : super (inParcel) {
            password = inParcel.readString()
            confirmPassword = inParcel.readString()

            // Must read the same fields in the same order that writeToParcel writes them.
            reqValid = readBoolean(inParcel)
            matchValid = readBoolean(inParcel)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(password)
            out.writeString(confirmPassword)
            writeBoolean(out, reqValid)
            writeBoolean(out, matchValid)
        }

        private fun readBoolean(inParcel: Parcel) : Boolean? {
            // A leading 0 means null and nothing more follows; otherwise a second int holds the
            // value, 0 for false and anything else for true.
            return if (inParcel.readInt() == 0) null else inParcel.readInt() != 0
        }

        private fun writeBoolean(out: Parcel, b: Boolean?) {
            if (b == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(
                    if (b) 1
                    else 0)
            }
        }

        fun getPassword(): String? {
            return password
        }

        fun getReqValid(): Boolean? {
            return reqValid
        }

        fun getConfirmPassword(): String? {
            return confirmPassword
        }

        fun getMatchValid(): Boolean? {
            return matchValid
        }

        fun setPassword(password: String?) {
            this.password = password
        }

        fun setReqValid(reqValid: Boolean?) {
            this.reqValid = reqValid
        }

        fun setConfirmPassword(confirmPassword: String?) {
            this.confirmPassword = confirmPassword
        }

        fun setMatchValid(matchValid: Boolean?) {
            this.matchValid = matchValid
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<FormPasswordConfirmSavedState> {
                override fun createFromParcel(inParcel: Parcel): FormPasswordConfirmSavedState {
                    return FormPasswordConfirmSavedState(inParcel)
                }

                override fun newArray(size: Int): Array<FormPasswordConfirmSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    enum class InvalidityType {
        VALID,
        DONT_MATCH,
        REQ_NOT_MET,
        TC_NOT_CHECKED
    }

    companion object
}
