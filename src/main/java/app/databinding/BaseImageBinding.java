/*
 * Holds the three views of the roundel item layout as final fields that a subclass constructor
 * fills once. The static inflate builds the layout through the data-binding library with its
 * default component. Both container getters return the same frame, so callers get one view
 * whichever getter they use.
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
 * Base of the BaseImageBinding binding (layout roundel_recycler_item_view): its views and variables; ImageFrameBinding fills them in.
 */
public abstract class BaseImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final android.widget.ImageView ivRoundel;
    @NonNull
    public final android.widget.FrameLayout frame;

    /**
     * ViewDataBinding keeps the root and local field count, and the view arguments are stored as
     * given.
     */
    protected BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivBackground
            , android.widget.ImageView ivRoundel
            , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivRoundel = ivRoundel;
        this.frame = frame;
    }

    @NonNull
    public static BaseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the given parent and attach flag and returns the binding the library makes
        // for this layout, typed as this base.
        return ViewDataBinding.inflateInternal(inflater, R.layout.roundel_recycler_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public android.widget.FrameLayout getContainer() {
        return frame;
    }

    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoundelContainer() {
        return frame;
    }
}
