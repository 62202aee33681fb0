package app.validation

import android.content.Context
import android.widget.EditText

import com.mobsandgeeks.saripaar.QuickRule

import commons.validator.routines.EmailValidator

/**
 * Validation rule whose result comes entirely from EmailValidator; the error message is empty.
 */
class RegexRule<VIEW: EditText>: QuickRule<VIEW>() {

    override fun getMessage(context: Context) =
        ""

    override fun isValid(view: VIEW?): Boolean {
        // A null view throws here instead of failing validation.
        val inputText = view!!.text.toString()
        return EmailValidator.getInstance(false).isValid(inputText)
    }

}
