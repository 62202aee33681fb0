/*
 * Abstract base for a binding over a submit button, a name field, a title and an action bar. The
 * constructor only stores the views a subclass hands over and passes the observable field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.quavoro.gift.friend.name.GiftFriendNameHandler;

public abstract class GiftFriendNameBinding extends ViewDataBinding {
    @NonNull
     public final Button submitButton;
    @NonNull
     public final EditText nameField;
    @NonNull
     public final TextView titleView;
    @NonNull
     public final ActionBarView actionBarView;

    /**
     * Left to subclasses; their setHandler implementation decides how it is stored and bound.
     */
    protected GiftFriendNameHandler handler;

     protected GiftFriendNameBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, EditText nameField, TextView titleView, ActionBarView actionBarView) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.nameField = nameField;
        this.titleView = titleView;
        this.actionBarView = actionBarView;
    }

    public abstract void setHandler(GiftFriendNameHandler handler);

}
