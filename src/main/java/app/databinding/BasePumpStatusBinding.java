/*
 * Holds four views of the half-width pump set-up item as final fields. A subclass constructor
 * looks them up and passes them in; this class only stores them and has no inflate helper of its
 * own.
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
 * Base of the BasePumpStatusBinding binding (layout view_home_pic_set_up_half_item): its views and variables; PumpStatusBinding fills them in.
 */
public abstract class BasePumpStatusBinding extends ViewDataBinding {

    /**
     * Typed as a ConstraintLayout Guideline, so it places other views and draws no text.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline discountAmountTextView;
    @NonNull
    public final android.widget.TextView lineView;
    @NonNull
    public final android.widget.TextView originalPriceTextView;
    @NonNull
    public final com.bp.bpmenz.common.views.BouncyGreenlightPumpView pumpView;

    protected BasePumpStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Guideline discountAmountTextView
            , android.widget.TextView lineView
            , android.widget.TextView originalPriceTextView
            , com.bp.bpmenz.common.views.BouncyGreenlightPumpView pumpView
    ) {
        // The superclass keeps the root and field count, and each view is stored exactly as
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.discountAmountTextView = discountAmountTextView;
        this.lineView = lineView;
        this.originalPriceTextView = originalPriceTextView;
        this.pumpView = pumpView;
    }
}
