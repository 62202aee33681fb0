/*
 * Saripaar rule that rejects an EditText whose text is empty or only whitespace, such as "   ",
 * and reports an empty message.
 */
package app.validation

import android.content.Context
import android.widget.EditText

import com.mobsandgeeks.saripaar.QuickRule

class NotBlankRule<T : EditText> : QuickRule<T>() {
    override fun isValid(view: T): Boolean {
        val inputText = view.text.toString()
        return inputText.isNotBlank() && inputText.trim().isNotEmpty()
    }

    override fun getMessage(context: Context?) =
        ""
}
