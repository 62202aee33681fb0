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
 * Base of the GuidelineTextBindingBase binding (layout view_home_aasf_balance_item): its views and variables; GuidelineTextBinding4 fills them in.
 */
public abstract class GuidelineTextBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline textGuideline;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    protected GuidelineTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Guideline textGuideline
            , android.widget.TextView subtitleText
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textGuideline = textGuideline;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
