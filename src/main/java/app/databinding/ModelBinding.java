/*
 * Abstract binding with no views of its own that carries only a MessageDialogViewModel. Subclasses
 * implement setModel. getModel returns mModel, which is null until it is assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.messagepage.MessageDialogViewModel;

public abstract class ModelBinding extends ViewDataBinding {

    protected ModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(MessageDialogViewModel model);

    // variables
    protected MessageDialogViewModel mModel;



    @androidx.annotation.Nullable
    public MessageDialogViewModel getModel() {
        return mModel;
    }
}
