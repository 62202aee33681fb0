/*
 * Abstract data-binding base for view_home_find_bp_item that holds three of its views, a Guideline
 * and two TextViews, in public final fields. A subclass maps the layout and passes the views up
 * through the constructor.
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
 * Base of the GuidelineTextBinding3 binding (layout view_home_find_bp_item): its views and variables; GuidelineBindingImpl fills them in.
 */
public abstract class GuidelineTextBinding3 extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.TextView bodyText;
    @NonNull
    public final android.widget.TextView headlineText;

    /**
     * The views follow the local field count in this fixed order. A subclass must keep that order,
     * since the two TextViews share a type and a swap would still compile.
     */
    protected GuidelineTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.Guideline guideline
            , android.widget.TextView bodyText
            , android.widget.TextView headlineText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.bodyText = bodyText;
        this.headlineText = headlineText;
    }
}
