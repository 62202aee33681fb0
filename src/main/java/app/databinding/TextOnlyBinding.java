/*
 * Abstract binding that holds a single text view, with static helpers that inflate the textOnly
 * layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class TextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    protected TextOnlyBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.label = textView;
    }

    @NonNull
    @Deprecated
    public static TextOnlyBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates LayoutIds.textOnly under viewGroup, attaching it only when
        // attachToParent is true. The cast assumes that layout's binding is a TextOnlyBinding.
        return (TextOnlyBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.textOnly, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Supplies the default binding component, so callers that have no component of their own
        // go through this method instead of the deprecated overload.
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
