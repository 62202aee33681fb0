/*
 * Shows a data-bound dialog built from a DialogModel.Basic. The init block inflates the layout,
 * gives the model to the binding and wires the three buttons to the model's click callbacks. Each
 * callback returns a Boolean, and only a true result dismisses the dialog, so a callback can keep
 * the dialog open, for example while it checks the text read through getInputText.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.common.UiHelper
import app.databinding.EditDialogBinding
import app.res.AppResourceIds.ColorIds
import app.res.AppResourceIds.StringIds

class BasicDialog(context: Context, model: DialogModel) : Dialog(context) {
    val binding: EditDialogBinding
    /**
     * The positive button always exists in a Basic model, since it defaults to an Ok spec whose
     * callback returns true, so no null check is needed here.
     */
    private fun onPositiveClick(
        model: DialogModel.Basic,
        dialog: BasicDialog,
         view: View
    ) {
        val onClick = model.positiveButton.onClick
        if (onClick()) {
            dialog.dismiss()
        }
    }

    private fun onNeutralClick(
        model: DialogModel.Basic,
        dialog: BasicDialog,
        view: View
    ) {
        // With no neutral spec the chain yields null, so the click neither runs anything nor
        // dismisses.
        val onClick = model.neutralButton?.onClick
            onClick?.invoke()?.let {
            if (it)
                dialog.dismiss()
        }
    }

    private fun onNegativeClick(
        model: DialogModel.Basic,
        dialog: BasicDialog,
         view: View
    ) {
        val onClick = model.negativeButton?.onClick
        onClick?.invoke()?.let {
            if (it)
                dialog.dismiss()
        }

    }

    init{
        val inflater = LayoutInflater.from(context)
        // A model that is not a DialogModel.Basic makes this cast throw ClassCastException. Config
        // and Content extend Basic, so they pass.
        val alertModel = model as DialogModel.Basic
        binding = DataBindingUtil.inflate(
            inflater,
            StringIds.dialog_app,
            null,
            false
        )
        binding.setState(alertModel)
        binding.positiveButton.setOnClickListener {
            onPositiveClick(alertModel, this, it)
        }
        binding.neutralButton.setOnClickListener {
            onNeutralClick(alertModel, this, it)
        }
        binding.negativeButton.setOnClickListener {
            onNegativeClick(alertModel, this, it)
        }
        alertModel.onCancelListener?.let { setOnCancelListener(it) }
        setCancelable(alertModel.cancellable)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        UiHelper.setBackgroundShadow(binding.root, ColorIds.colorUpperI, ColorIds.colorUpperI)
    }

    fun getInputText(): String {
        return binding.input.text.toString()
    }
    fun clearInput() {
        binding.input.setText("")
    }
}
