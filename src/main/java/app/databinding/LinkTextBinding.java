/*
 * Declares the data-binding base for view_rewards_terms_text and exposes its one message TextView.
 * A generated subclass passes the found view to the protected constructor.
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
 * Base of the LinkTextBinding binding (layout view_rewards_terms_text): its views and variables; TextOnlyItemBinding fills them in.
 */
public abstract class LinkTextBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvMessage;

    protected LinkTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView tvMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static LinkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through the data-binding inflater with the default component. The result is the
        // subclass created for this layout, returned under this base type; attachToRoot true needs
        // a non-null root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_rewards_terms_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
