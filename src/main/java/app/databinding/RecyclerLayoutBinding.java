/*
 * Declares the data-binding base for recent_orders_bottom_sheet: a header with image, title and
 * subtitle, a content area with a divider and RecyclerView, and a footer with a submit button. A
 * generated subclass finds these views and passes them to the protected constructor. The static
 * inflate methods return that subclass under this type.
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
 * Base of the RecyclerLayoutBinding binding (layout recent_orders_bottom_sheet): its views and variables; ContentBindingImpl fills them in.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout footerLayout;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;

    protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout footerLayout
            , android.widget.Button submitButton
            , androidx.constraintlayout.widget.ConstraintLayout headerLayout
            , android.widget.ImageView headerImage
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.view.View divider
            , android.widget.TextView subtitleView
            , android.widget.TextView titleView
    ) {
        // The base stores the component, the root and the count of observed local fields. The view
        // fields are then assigned once and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.footerLayout = footerLayout;
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null root and no attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recent_orders_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates the binding class tied to this layout id. attachToRoot true
        // requires a non-null root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recent_orders_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
