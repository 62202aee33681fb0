/*
 * Saripaar rule that accepts text with at least one letter, at least one digit and at least
 * MIN_LENGTH characters; its message is empty.
 */
package app.validation

import android.content.Context
import android.widget.EditText

import com.mobsandgeeks.saripaar.QuickRule

import commons.validator.routines.RegexValidator

class PasswordRule<VIEW : EditText> : QuickRule<VIEW>() {

    companion object {
        const val MIN_LENGTH = 8
    }

    override fun getMessage(context: Context) =
        ""

    override fun isValid(view: VIEW?): Boolean {
        val inputText = view!!.text.toString()
        val isRegexMatch = RegexValidator("(?=.*[a-zA-Z])(?=.*[\\d]).+").isValid(inputText)
        // "abc1234" matches the regex but has 7 characters, so it fails; "abc12345" passes.
        return if (isRegexMatch && inputText.length < MIN_LENGTH) false else isRegexMatch
    }
}
