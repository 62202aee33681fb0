/*
 * Declares the abstract binding for an edit dialog with positive and negative buttons, a text
 * input, two icons and three text views. It also holds one bound dialog state, which the subclass
 * sets through setState and which getState reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dialogs.DialogModel;

public abstract class EditDialogBinding extends ViewDataBinding {
    /** The footer button: the view the footer (neutral) button's text is bound to. */
    @androidx.annotation.NonNull
    public final TextView neutralButton;


    @NonNull public final Button positiveButton;
    @NonNull public final Button negativeButton;
    @NonNull public final EditText input;
    @NonNull public final ImageView iconView;
    @NonNull public final ImageView secondIconView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView messageText;
    @NonNull public final TextView hintText;
    /**
     * Holds the bound dialog state and stays null until setState assigns it.
     */
    protected DialogModel.Basic mState;
    /**
     * The constructor takes no view of its own for the footer button, so that field is filled from
     * an existing argument below.
     */
    protected EditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button positiveButton, Button negativeButton
            , EditText input, ImageView iconView
            , ImageView secondIconView, TextView titleText
            , TextView messageText, TextView hintText
    )   {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton
                = positiveButton;
        this.negativeButton
                = negativeButton;
        this.input
                = input;
        this.iconView
                = iconView;
        this.secondIconView
                = secondIconView;
        this.titleText
                = titleText;
        this.messageText
                = messageText;
        this.hintText
                = hintText;
        // neutralButton and hintText now refer to the same TextView, so text written through
        // either field changes that single view.
        this.neutralButton = hintText;
    }
    public abstract void setState(DialogModel.Basic param00);


    /**
     * Returns the state last stored, or null when none has been set.
     */
    @androidx.annotation.Nullable
    public DialogModel.Basic getState() {
        return mState;
    }
}
