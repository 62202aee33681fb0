package dialogs

import android.content.DialogInterface
import app.common.TextSource
import app.common.literal
import app.res.AppResourceIds.ColorIds
import app.res.AppResourceIds.DrawableIds

/**
 * Declarative description of a dialog, rendered by BasicDialog.
 */
sealed class DialogModel {

    enum class DialogStyle(val drawableRes: Int){
        Green (drawableRes = DrawableIds.drawableUpperG),
        Red(drawableRes = DrawableIds.drawableUpperT1),
        TertiaryGreen(drawableRes = ColorIds.colorZ)
    }
    /**
     * onClick returns whether the dialog should be dismissed after the click.
     */
    data class ButtonSpec(val text: TextSource?, val onClick: ()-> Boolean)

    data class Basic(
        val title: TextSource? = null,
        val message: TextSource? = null,
        val iconResource: Int = 0,
        val secondIconResource: Int = 0,
        val positiveButton: ButtonSpec = ButtonSpec(
            "Ok".literal()
        ){ true },
        val neutralButton: ButtonSpec? = null,
        val negativeButton: ButtonSpec? = null,
        val cancellable: Boolean = true,
        val onCancelListener: DialogInterface.OnCancelListener? = null,
        val dialogStyle: DialogStyle = DialogStyle.Green,
        val enableEditable: Boolean = false,
        val prefillText: TextSource? = null,
        val hint: String = ""

    ) : DialogModel(){
        // Read once at construction. copy() with a new dialogStyle recomputes it, because copy
        // calls the constructor.
        val styleResource: Int = dialogStyle.drawableRes
    }





}
