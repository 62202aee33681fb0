/*
 * Exposes the views of a car wash menu item row and the CarWashMenuItem shown in it. The
 * constructor only stores the views handed in by a concrete subclass. That subclass also
 * implements setMenuItem, which is where the protected menuItem field gets assigned and any view
 * updates happen.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.carwash.CarWashMenuItem;

public abstract class CarWashItemBinding extends ViewDataBinding {

    @NonNull
    public final View background;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Null until a setMenuItem implementation stores a value; getMenuItem returns whatever was
     * last stored, including null.
     */
    protected CarWashMenuItem menuItem;

    protected CarWashItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View background, ImageView leftIcon, ImageView rightIcon, ScrollView scrollView,
            TextView titleText, TextView priceText, TextView totalText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.descriptionText = descriptionText;
    }

    /**
     * Null is accepted here, so getMenuItem can return null even after this has been called.
     */
    public abstract void setMenuItem(@Nullable CarWashMenuItem menuItem);

    @Nullable
    public CarWashMenuItem getMenuItem() {
        return menuItem;
    }
}
