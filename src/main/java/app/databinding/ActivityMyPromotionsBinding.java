/*
 * Declares a data-binding class for a promotions screen that exposes its views as final public
 * fields, two of which are nested bindings for included layouts. A generated subclass resolves the
 * views and hands them to the protected constructor. That constructor forwards the binding
 * component, root view and observable-field count to ViewDataBinding, then stores each reference
 * exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.common.views.ActionBarView;

public abstract class ActivityMyPromotionsBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * This is the binding of an included layout rather than a plain view, so the views inside it
     * are reached through this object.
     */
    @NonNull
    public final OfflineItemBinding includedSection;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ButtonTextEditBinding includedToolbar;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * The parameter order differs from the field declaration order (scrollView comes second), so
     * callers must pass the views in this sequence, not in field order.
     */
    protected ActivityMyPromotionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, ScrollView scrollView, ImageView imageView,
            FrameLayout frameLayout, LinearLayout linearLayout, OfflineItemBinding includedSection,
            RecyclerView recyclerView, ButtonTextEditBinding includedToolbar,
            ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.includedSection = includedSection;
        this.recyclerView = recyclerView;
        this.includedToolbar = includedToolbar;
        this.actionBar = actionBar;
    }
}
