/*
 * Abstract data-binding base for view_new_grey_menulist_item. It keeps the container, icon, title
 * and subtitle views in public final fields and holds one variable, a DrawerMenuItem, which
 * subclasses set through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.R;

/**
 * Base of the IconTextPairBaseBinding binding (layout view_new_grey_menulist_item): its views and variables; ItemDataBinding fills them in.
 */
public abstract class IconTextPairBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView itemSubtitle;

    /**
     * Bound variable; it stays null until a subclass assigns it, and getItem returns it as is.
     */
    @Nullable
    protected app.drawer.DrawerMenuItem item;

    /**
     * The two TextViews come in title-then-subtitle order; swapping them still compiles but would
     * put text in the wrong view.
     */
    protected IconTextPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout container
            , android.widget.ImageView iconView
            , android.widget.TextView titleView
            , android.widget.TextView itemSubtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.itemSubtitle = itemSubtitle;
    }

    /**
     * Implemented by each subclass; the base declares it but holds no logic for it.
     */
    public abstract void setItem(@Nullable app.drawer.DrawerMenuItem item);

    @androidx.annotation.Nullable
    public app.drawer.DrawerMenuItem getItem() {
        return item;
    }
}
