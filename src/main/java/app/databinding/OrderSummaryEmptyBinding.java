/*
 * Abstract binding base that holds an empty order summary layout's image, title and subtitle
 * views, plus the view model a concrete subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel;

public abstract class OrderSummaryEmptyBinding extends ViewDataBinding {

    // objects
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    /**
     * Not set by this constructor, so it stays null until setViewModel is called.
     */
    protected OrderSummaryViewModel viewModel;

    protected OrderSummaryEmptyBinding(Object bindingComponent, View view, int localFieldCount, ImageView image, TextView title, TextView subtitle) {
        super(bindingComponent, view, localFieldCount);

        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Each concrete binding decides how the view model is stored and bound to the three views.
     */
    public abstract void setViewModel(OrderSummaryViewModel viewModel);
}
