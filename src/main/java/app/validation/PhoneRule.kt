/*
 * Saripaar rule that accepts text containing 642, +642 or 02 followed by at least 7 digits,
 * anywhere in it, such as "0212345678"; the message is empty.
 */
package app.validation

import android.content.Context
import android.widget.EditText

import com.mobsandgeeks.saripaar.QuickRule

class PhoneRule<VIEW: EditText>: QuickRule<VIEW>() {

    override fun getMessage(context: Context) =
        ""

    override fun isValid(view: VIEW?): Boolean {
        val number = view!!.text.toString()
        return """(\+?642|02)(\d{7,9})""".toRegex().containsMatchIn(number)
    }

    companion object
}
