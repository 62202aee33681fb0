/*
 * Abstract data-binding base for the current-order tile that stores four views passed in by a
 * subclass and exposes the orderTile variable. The subclass implements setOrderTile, and
 * getOrderTile returns whatever is held in mOrderTile.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding class for the current order tile layout.
 *
 * Expected Variables:
 *
 *   HomeTile.CurrentOrderTile orderTile
 *
 * Bound Layout Fields (Views):
 *   guideline
 *   orderStack
 *   titleView
 *   subtitleView
 */
public abstract class CurrentOrderTileBinding extends ViewDataBinding {

    /**
     * Backing field for the orderTile variable, read by getOrderTile. It is protected, so
     * subclasses can write it.
     */
    protected com.bp.bpmenz.models.dashboard.HomeTile.CurrentOrderTile mOrderTile;

    // Bound Layout Fields (Views)
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.dashboard.home.views.other.PelneRoStackView orderStack;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;

    protected CurrentOrderTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , com.bp.bpmenz.dashboard.home.views.other.PelneRoStackView orderStack
        , android.widget.TextView titleView, android.widget.TextView subtitleView
        ) {
        // Base setup comes first, so the root and local field count are in place before the views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.orderStack = orderStack;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    //
    // Variable: orderTile
    //

    public abstract void setOrderTile(com.bp.bpmenz.models.dashboard.HomeTile.CurrentOrderTile orderTile);

    @androidx.annotation.Nullable
    public com.bp.bpmenz.models.dashboard.HomeTile.CurrentOrderTile getOrderTile() {
        // Null when no tile has been assigned.
        return mOrderTile;
    }
}
