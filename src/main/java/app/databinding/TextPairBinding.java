/*
 * Abstract binding for the textPair layout, with a ConstraintLayout root and title and subtitle
 * texts. The two inflate overloads differ only in the binding component. Both pass root and
 * attachToRoot straight to inflateInternal, so the caller decides whether the view is attached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    protected TextPairBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, the usual entry point since the
        // four-argument overload is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater.inflate; the result is the binding for
        // LayoutIds.textPair.
        return (TextPairBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.textPair, root, attachToRoot, bindingComponent);
    }
}
