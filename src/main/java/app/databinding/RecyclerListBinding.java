/*
 * Abstract binding holding a RecyclerView, an empty-state TextView and a divider. Both static
 * inflate methods go through ViewDataBinding.inflateInternal and cast the result to this type. The
 * three-argument form uses the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public abstract class RecyclerListBinding extends ViewDataBinding {

    /**
     * Subclasses pass the three views in the order list, empty text, divider.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView emptyText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The returned binding must extend this class, or the cast throws ClassCastException.
        return (RecyclerListBinding)ViewDataBinding.inflateInternal(inflater, app.res.StringIds.coffee_variant_section_view, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View divider;


}
