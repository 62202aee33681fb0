/*
 * Abstract binding for the tier layout, exposing a root ConstraintLayout, a title, a RecyclerView
 * list, the emptyText view and a TierView. The two inflate overloads differ only in the binding
 * component, and both pass root and attachToRoot unchanged to inflateInternal.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.uber.tier.TierView;
import resources.LayoutIds;

public abstract class TierBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TierView tierView;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters run rootLayout, titleText, list, emptyText, tierView, which differs from field
     * order. titleText and emptyText are both TextViews, so swapping them compiles but binds the
     * wrong views.
     */
    protected TierBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout rootLayout, TextView titleText, RecyclerView list, TextView emptyText, TierView tierView) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.list = list;
        this.emptyText = emptyText;
        this.tierView = tierView;
    }

    @NonNull
    public static TierBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, the usual entry point since the
        // four-argument overload is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TierBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater.inflate; the result is the binding for
        // LayoutIds.tier.
        return (TierBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tier, root, attachToRoot, bindingComponent);
    }
}
