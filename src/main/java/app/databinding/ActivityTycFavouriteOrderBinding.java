/*
 * Abstract data binding for a favourite-order screen, holding an image, a list, title and subtitle
 * texts and an action bar. It also keeps a CoffeeOrderModel item that a generated subclass assigns
 * through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.bpmenz.common.views.ActionBarView;

import coffee.CoffeeOrderModel;

public abstract class ActivityTycFavouriteOrderBinding extends ViewDataBinding {

    @NonNull public final ImageView image;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView titleView;
    @NonNull public final TextView subtitleView;
    @NonNull public final ActionBarView actionBar;
    /**
     * Null until setItem is called; the subclass's binding expressions read it from here.
     */
    protected CoffeeOrderModel item;
    protected ActivityTycFavouriteOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image, RecyclerView recyclerView
            , TextView titleView, TextView subtitleView
            , ActionBarView actionBar
    )   {
        super(_bindingComponent, _root, _localFieldCount);
        this.image
                = image;
        this.recyclerView
                = recyclerView;
        this.titleView
                = titleView;
        this.subtitleView
                = subtitleView;
        this.actionBar
                = actionBar;
    }
    /**
     * Subclasses implement this to store the order model and schedule a rebind of the views that
     * depend on it.
     */
    public abstract void setItem(CoffeeOrderModel param00);

}
