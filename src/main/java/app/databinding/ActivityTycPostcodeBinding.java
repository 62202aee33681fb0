/*
 * Declares the data-binding contract for a screen made of a button, an image, a PIN entry field,
 * four text views and an action bar, plus a slot for a PostcodeFormViewModel. A concrete subclass
 * hands the already-found views to the protected constructor, and the constructor stores them in
 * the public final fields. How the view model reaches the views is left to that subclass's
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bp.bpmenz.common.views.ActionBarView;

import postcode.PostcodeFormViewModel;

public abstract class ActivityTycPostcodeBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final PinEntryEditText pinEntry;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ActionBarView actionBar;
    /**
     * Left for subclasses to fill from setViewModel; no getter is declared here.
     */
    protected PostcodeFormViewModel mViewModel;
    protected ActivityTycPostcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , ImageView image
        , PinEntryEditText pinEntry
        , TextView titleText
        , TextView subtitleText
        , TextView messageText
        , TextView hintText
        , ActionBarView actionBar
    ) {
        // Java requires the superclass call to run first, so ViewDataBinding receives the binding
        // component, the root view and the local field count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.pinEntry = pinEntry;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.actionBar = actionBar;
    }
    public abstract void setViewModel(@Nullable PostcodeFormViewModel viewModel);
}
