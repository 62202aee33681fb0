/*
 * Holds the four views of the full-width pump set-up item as final fields. A subclass constructor
 * finds them and passes them in, and this base adds no inflate helper or variables.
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
 * Base of the BouncyPumpBinding binding (layout view_home_pic_set_up_full_item): its views and variables; PumpViewBindingImpl fills them in.
 */
public abstract class BouncyPumpBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Guideline, so it only positions the other views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.TextView bodyText;
    @NonNull
    public final android.widget.TextView headlineText;
    @NonNull
    public final com.bp.bpmenz.common.views.BouncyGreenlightPumpView pumpView;

    protected BouncyPumpBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Guideline guideline
            , android.widget.TextView bodyText
            , android.widget.TextView headlineText
            , com.bp.bpmenz.common.views.BouncyGreenlightPumpView pumpView
    ) {
        // ViewDataBinding keeps the root and field count, and the views are stored exactly as
        // passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.bodyText = bodyText;
        this.headlineText = headlineText;
        this.pumpView = pumpView;
    }
}
