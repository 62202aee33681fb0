/*
 * Declares the data-binding base for quantity_selection_view: three icon ImageViews and a label. A
 * generated subclass sets them once through the protected constructor, and they are exposed as
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

/**
 * Base of the PaymentIconsBaseBinding binding (layout quantity_selection_view): its views and variables; PaymentIconsBinding fills them in.
 */
public abstract class PaymentIconsBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final android.widget.ImageView thirdIcon;
    @NonNull
    public final android.widget.TextView label;

    protected PaymentIconsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView firstIcon
            , android.widget.ImageView secondIcon
            , android.widget.ImageView thirdIcon
            , android.widget.TextView label
    ) {
        // _localFieldCount tells the base how many observable fields it must track for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.label = label;
    }

    @NonNull
    public static PaymentIconsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal hands back the binding created for this layout id under a generic type.
        // The cast narrows it, and throws if that layout maps to another binding class.
        return (PaymentIconsBaseBinding) inflateInternal(inflater, StringIds.quantity_selection_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
