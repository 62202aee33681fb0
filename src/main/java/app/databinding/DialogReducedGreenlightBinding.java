/*
 * Declares the binding for a dialog with one editable field, one button and three text views for
 * error, hint and counter messages, each assigned once by the constructor after the base
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogReducedGreenlightBinding extends ViewDataBinding {

    @NonNull
    public final EditText editField;

    @NonNull 
    public final Button input_field;

    @NonNull 
    public final TextView error_text;

    @NonNull 
    public final TextView hint_text;

    @NonNull 
    public final TextView counter_text;

    /**
     * The button comes first in the parameter list but lands in input_field, while the EditText
     * fills editField.
     */
    protected DialogReducedGreenlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button inputButton, EditText editView, TextView errorView, TextView hintView,
            TextView counterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editField = editView;
        this.input_field = inputButton;
        this.error_text = errorView;
        this.hint_text = hintView;
        this.counter_text = counterView;
    }
}
