/*
 * Declares the view handles for the constraint action layout and inflates it. inflate passes the
 * default binding component to inflateWithComponent, which asks ViewDataBinding.inflateInternal to
 * inflate StringIds.constraintActionLayout and casts the resulting binding to this type.
 * Subclasses supply the button, container, image, footer and title views through the protected
 * constructor, which forwards the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

public abstract class ConstraintActionBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout layoutContainer;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView title;

    /**
     * localFieldCount goes to ViewDataBinding and sizes the observable slots a subclass may
     * register.
     */
    protected ConstraintActionBinding(Object bindingComponent, View view, int localFieldCount, Button button, ConstraintLayout layoutContainer, ImageView image, ConstraintLayout footerLayout, TextView title) {
        super(bindingComponent, view, localFieldCount);

        this.button = button;
        this.layoutContainer = layoutContainer;
        this.image = image;
        this.footerLayout = footerLayout;
        this.title = title;
    }

    @NonNull
    public static ConstraintActionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        // parent and attachParent pass through unchanged; with attachParent false the inflated
        // root is not added to parent.
        return inflateWithComponent(inflater, parent, attachParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstraintActionBinding inflateWithComponent(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only when the layout's binding is this class or a subclass; otherwise it
        // throws ClassCastException.
        return (ConstraintActionBinding) ViewDataBinding.inflateInternal(inflater, StringIds.constraintActionLayout, parent, attachToParent, bindingComponent);
    }
}
