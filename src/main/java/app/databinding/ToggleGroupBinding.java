/*
 * Abstract data binding base that exposes a Material toggle group and a ConstraintLayout root from
 * one layout. Static inflate methods produce the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.res.AppResourceIds;

public abstract class ToggleGroupBinding extends ViewDataBinding {

// views
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    @NonNull
    public final ConstraintLayout root;

    /**
     * The toggle group comes before the root in both the arguments and the fields.
     */
    protected ToggleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButtonToggleGroup toggleGroup
        , ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleGroup = toggleGroup;
        this.root = root;
    }

    @NonNull
    public static ToggleGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and forwards the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToggleGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casts the binding that inflateInternal returns for the toggle group layout to this type.
        return (ToggleGroupBinding)inflateInternal(inflater, AppResourceIds.StringIds.toggleGroupLayout, root, attachToRoot, component);
    }
}
