/*
 * Holds three views of the free-fuel promo item as final fields, set once from a subclass
 * constructor. Unlike the pump status base, it has no pump view.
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
 * Base of the BaseSummaryBinding binding (layout view_home_free_fuel_promo_item): its views and variables; SummaryBinding fills them in.
 */
public abstract class BaseSummaryBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Guideline, used only for placement, so it has no text to set.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline discountAmountTextView;
    @NonNull
    public final android.widget.TextView lineView;
    @NonNull
    public final android.widget.TextView originalPriceTextView;

    protected BaseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Guideline discountAmountTextView
            , android.widget.TextView lineView
            , android.widget.TextView originalPriceTextView
    ) {
        // The root and field count go to ViewDataBinding first, and the views are then stored as
        // given.
        super(_bindingComponent, _root, _localFieldCount);
        this.discountAmountTextView = discountAmountTextView;
        this.lineView = lineView;
        this.originalPriceTextView = originalPriceTextView;
    }
}
