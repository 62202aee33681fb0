/*
 * Describes dialog content as immutable models that BasicDialog hands to its layout through data
 * binding. Basic accepts several parameter names for each setting. It resolves each property to
 * the first non-null candidate in a fixed order and then applies a default, so callers can use
 * whichever name they know. ButtonSpec does the same for a button's label and click callback.
 * Config and Content are narrower constructors that forward to Basic, and the getters at the end
 * of Basic expose the resolved values under the names the layout reads.
 */
package dialogs

import android.content.DialogInterface
import app.common.TextSource
import app.common.literal
import app.res.AppResourceIds.ColorIds
import app.res.AppResourceIds.DrawableIds

sealed class DialogModel {

    /**
     * Each style carries the resource id that Basic exposes as styleResource and buttonBackground.
     */
    enum class DialogStyle(val drawableRes: Int){
        Green (drawableRes = DrawableIds.drawableUpperG),
        Red(drawableRes = DrawableIds.drawableUpperT1),
        TertiaryGreen(drawableRes = ColorIds.colorZ)
    }
    /**
     * Holds a button's label and click handler, each resolved from several accepted parameter
     * names; the first non-null argument in declaration order wins.
     */
    open class ButtonSpec(
        text: TextSource? = null,
        onClick: (() -> Boolean)? = null,
        // names callers also use
        label: TextSource? = null,
        title: TextSource? = null,
        titleSource: TextSource? = null,
        buttonText: TextSource? = null,
        action: (() -> Boolean)? = null,
        callback: (() -> Boolean)? = null,
        listener: (() -> Boolean)? = null,
        buttonAction: (() -> Boolean)? = null
    ) {
        val text: TextSource? = text ?: label ?: title ?: titleSource ?: buttonText
        /**
         * With no callback the handler returns true, which BasicDialog treats as dismiss, so a
         * button without an action simply closes the dialog.
         */
        val onClick: () -> Boolean = onClick ?: action ?: callback ?: listener ?: buttonAction ?: { true }
    }

    /**
     * Passes its arguments through the last-checked names, so it resolves to the same label and
     * handler as ButtonSpec(text, onClick).
     */
    class Button(buttonText: TextSource? = null, buttonAction: (() -> Boolean)? = null) :
        ButtonSpec(buttonText = buttonText, buttonAction = buttonAction)

    class Action(text: TextSource?, onClick: () -> Boolean) : ButtonSpec(text, onClick)

    object ButtonStyle { val TertiaryGreen = DialogStyle.TertiaryGreen }

    object Color { val Red = DialogStyle.Red }

    open class Basic(
        title: TextSource? = null,
        message: TextSource? = null,
        iconResource: Int = 0,
        secondIconResource: Int = 0,
        positiveButton: ButtonSpec? = null,
        neutralButton: ButtonSpec? = null,
        negativeButton: ButtonSpec? = null,
        cancellable: Boolean? = null,
        val onCancelListener: DialogInterface.OnCancelListener? = null,
        dialogStyle: DialogStyle? = null,
        enableEditable: Boolean? = null,
        prefillText: TextSource? = null,
        hint: String? = null,
        // names callers also use
        titleText: TextSource? = null,
        titleSource: TextSource? = null,
        headline: TextSource? = null,
        body: TextSource? = null,
        content: TextSource? = null,
        text: TextSource? = null,
        description: TextSource? = null,
        subtitle: TextSource? = null,
        hintSource: TextSource? = null,
        icon: Int? = null,
        iconRes: Int? = null,
        image: Int? = null,
        drawable: Int? = null,
        drawableRes: Int? = null,
        imageResource: Int? = null,
        iconResourceId: Int? = null,
        iconDrawableResourceId: Int? = null,
        lowerRes: Int? = null,
        positiveActionDrawable: Int? = null,
        positive: ButtonSpec? = null,
        positiveAction: ButtonSpec? = null,
        primary: ButtonSpec? = null,
        primaryAction: ButtonSpec? = null,
        primaryButton: ButtonSpec? = null,
        okButton: ButtonSpec? = null,
        confirmButton: ButtonSpec? = null,
        upperButton: ButtonSpec? = null,
        buttonOne: ButtonSpec? = null,
        buttonSimple1: ButtonSpec? = null,
        confirmModel: ButtonSpec? = null,
        negative: ButtonSpec? = null,
        negativeAction: ButtonSpec? = null,
        secondary: ButtonSpec? = null,
        secondaryAction: ButtonSpec? = null,
        secondaryActionId: ButtonSpec? = null,
        secondaryButton: ButtonSpec? = null,
        cancelButton: ButtonSpec? = null,
        lowerButton: ButtonSpec? = null,
        buttonSimple2: ButtonSpec? = null,
        denyModel: ButtonSpec? = null,
        neutral: ButtonSpec? = null,
        neutralAction: ButtonSpec? = null,
        cancelable: Boolean? = null,
        style: DialogStyle? = null,
        type: DialogStyle? = null,
        color: DialogStyle? = null,
        showInput: Boolean? = null,
        hasInput: Boolean? = null,
        requiresInput: Boolean? = null,
        inputText: TextSource? = null,
        inputHint: String? = null,
        hintText: String? = null
    ) : DialogModel(){
        val title: TextSource? = title ?: titleText ?: titleSource ?: headline
        val message: TextSource? =
            message ?: body ?: content ?: text ?: description ?: subtitle ?: hintSource
        // Zero means unset: a nonzero iconResource wins, otherwise the first non-null alias is
        // used, else 0. For example Basic(image = 5, drawable = 7) yields 5, because image is
        // checked before drawable.
        val iconResource: Int = if (iconResource != 0) iconResource else icon ?: iconRes ?: image
            ?: drawable ?: drawableRes ?: imageResource ?: iconResourceId ?: iconDrawableResourceId ?: 0
        val secondIconResource: Int =
            if (secondIconResource != 0) secondIconResource else lowerRes ?: positiveActionDrawable ?: 0
        // This is never null: with no candidate the dialog gets an Ok button whose callback
        // returns true and so dismisses.
        val positiveButton: ButtonSpec = positiveButton ?: positive ?: positiveAction ?: primary
            ?: primaryAction ?: primaryButton ?: okButton ?: confirmButton ?: upperButton ?: buttonOne
            ?: buttonSimple1 ?: confirmModel ?: ButtonSpec("Ok".literal()) { true }
        val neutralButton: ButtonSpec? = neutralButton ?: neutral ?: neutralAction
        val negativeButton: ButtonSpec? = negativeButton ?: negative ?: negativeAction ?: secondary
            ?: secondaryAction ?: secondaryActionId ?: secondaryButton ?: cancelButton ?: lowerButton
            ?: buttonSimple2 ?: denyModel
        // Dialogs are cancellable unless a caller passes false under either spelling.
        val cancellable: Boolean = cancellable ?: cancelable ?: true
        val dialogStyle: DialogStyle = dialogStyle ?: style ?: type ?: color ?: DialogStyle.Green
        val enableEditable: Boolean = enableEditable ?: showInput ?: hasInput ?: requiresInput ?: false
        val prefillText: TextSource? = prefillText ?: inputText
        // Resolves to an empty string rather than null when no hint name is given.
        val hint: String = hint ?: inputHint ?: hintText ?: ""

        // Property initializers run top to bottom, so this line must stay below dialogStyle, whose
        // resolved value it reads.
        val styleResource: Int = this.dialogStyle.drawableRes

        // Names the dialog layout's binding reads.
        val isInputVisible: Boolean get() = enableEditable
        val primaryButton: ButtonSpec get() = positiveButton
        val secondaryButton: ButtonSpec? get() = negativeButton
        val footerButton: ButtonSpec? get() = neutralButton
        val buttonBackground: Int get() = styleResource
        val icon: Int get() = iconResource
        val secondaryIcon: Int get() = secondIconResource
        val header: TextSource? get() = message
        val inputText: TextSource? get() = prefillText
    }

    /**
     * Maps buttonStyle onto Basic's dialogStyle; every other Basic setting keeps its default.
     */
    class Config(
        title: TextSource? = null,
        message: TextSource? = null,
        positiveButton: ButtonSpec? = null,
        negativeButton: ButtonSpec? = null,
        buttonStyle: DialogStyle? = null
    ) : Basic(title, message, positiveButton = positiveButton, negativeButton = negativeButton, dialogStyle = buttonStyle)

    /**
     * When both positiveButton and primaryButton are given, positiveButton is used.
     */
    class Content(
        title: TextSource? = null,
        message: TextSource? = null,
        iconRes: Int? = null,
        positiveButton: ButtonSpec? = null,
        negativeButton: ButtonSpec? = null,
        primaryButton: ButtonSpec? = null
    ) : Basic(title, message, iconRes = iconRes, positiveButton = positiveButton ?: primaryButton, negativeButton = negativeButton)





}

/** The feedback note dialog is a BasicDialog over a DialogModel.Basic. */
typealias MessageDialogModel = DialogModel.Basic
typealias MessageDialog = BasicDialog
