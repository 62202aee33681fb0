/*
 * Builds a full-width dialog on a transparent window that shows an error title, an error body and
 * up to two buttons, from a BaseResponse and optional texts and callbacks. The constructor
 * inflates the layout, then routes every argument through the public setters, so construction and
 * later changes share one path. setError turns the response's apiError into the body text, and
 * each button click dismisses the dialog before running its callback.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.setClickListener
import app.databinding.ButtonTextBinding
import app.res.AppResourceIds.StringIds2
import com.bp.bpmenz.models.BaseResponse
import com.google.gson.JsonElement

class ErrorDialog(
    context: Context,
    error: BaseResponse,
    positiveBtnText: String?,
    negativeButtonText: String?,
    positiveClickListener: ((View) -> Unit)?,
    negativeClickListener: ((View) -> Unit)?,
    dismissListener : DialogInterface.OnDismissListener?
) : Dialog(context) {
    private val binding: ButtonTextBinding
    private var positiveClickListener: ((View) -> Unit)? = null
    private var negativeClickListener: ((View) -> Unit)? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Starts as a network-failure response; setError, called from init, replaces it with the
     * constructor's error.
     */
    private var error: BaseResponse = BaseResponse.makeNetworkFailedError()

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ButtonTextBinding.inflate(inflater)
        setContentView(binding.root)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPositiveClickListener(positiveClickListener)
        setNegativeClickListener(negativeClickListener)
        // Each click calls dismiss() first, so the callback runs after the dialog has started
        // closing.
        binding.button.setClickListener {
            dismiss()
            positiveClickListener?.invoke(it)
        }
        binding.tertiaryText.setClickListener {
            dismiss()
            negativeClickListener?.invoke(it)
        }

        setPositiveText(positiveBtnText)
        setNegativeText(negativeButtonText)
        setDismissListener(dismissListener)
        setError(error)

        // Visibility is decided once, from the constructor's negative text; a null text hides the
        // secondary button.
        binding.tertiaryText.visibility = if (negativeText == null) View.GONE else View.VISIBLE
        // A null positive text would leave the button blank after setPositiveText, so a string
        // resource is used in its place.
        binding.button.text = positiveBtnText ?: context.getString(StringIds2.stringUpperP)
        // The title comes from the constructor argument, and falls back to a string resource when
        // apiError or its title is null.
        binding.primaryText.text = error.apiError?.title ?: context.getString(StringIds2.stringUpperV7)
    }

    /**
     * Kept in a field and also registered with Dialog, which invokes it on dismissal.
     */
    fun setDismissListener(value: DialogInterface.OnDismissListener?) {
        dismissListener = value
        super.setOnDismissListener(value)
    }

    /**
     * Body text has three cases. When details is non-empty, each entry's value is read as a JSON
     * array, and every element is joined with a trailing newline. For example,
     * {"email":["bad"],"name":["short"]} gives "bad\nshort\n", and an element with no string value
     * adds an empty line. When there are no details, the message is parsed as HTML. When there is
     * neither, a string resource is shown.
     */
    fun setError(value: BaseResponse) {
        if (value.apiError?.details != null) {
            val set = value.apiError?.details?.entrySet() ?: setOf()
            if (set.isNotEmpty()) {
                val errors = mutableListOf<JsonElement>()

                set.forEach {
                    errors.addAll(value.apiError!!.details!!.getAsJsonArray(it.key))
                }

                var stringHolder = ""

                errors.forEach {
                    val asString = kotlin.runCatching {
                        it.asString
                    }.getOrNull() ?: ""

                    stringHolder += "$asString\n"
                }

                binding.secondaryText.text = stringHolder
            } else {
                // A present but empty details object falls back to the message as plain text,
                // without HTML parsing.
                binding.secondaryText.text = value.apiError?.message ?: ""
            }
        }  else if (((value.apiError?.message) != null))   {
            binding.secondaryText.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    value.apiError!!.message, Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(
                    value.apiError!!.message
                )
        } else {
            binding.secondaryText.text = context.getString(StringIds2.stringUpperP4)
        }

        // The response is stored only after it is rendered.
        error = value
    }

    /**
     * Setting a listener replaces the button's previous click handler.
     */
    fun setNegativeClickListener(value: ((View) -> Unit)?) {
        negativeClickListener = value
        binding.tertiaryText.setClickListener {
            dismiss()
            value?.invoke(it)
        }
    }

    fun setNegativeText(value: String?) {
        negativeText = value
        binding.tertiaryText.text = value
    }

    fun setPositiveClickListener(value: ((View) -> Unit)?) {
        positiveClickListener = value
        binding.button.setClickListener {
            dismiss()
            value?.invoke(it)
        }
    }

    fun setPositiveText(value: String?) {
        positiveText = value
        binding.button.text = value
    }


}
