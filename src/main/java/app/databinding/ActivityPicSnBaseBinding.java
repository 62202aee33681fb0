package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * The binding type its callers name for this layout: FragmentContainerBinding4 with the layout's views, as built by
 * {@link app.databinding.FragmentHostBinding}.
 */
public abstract class ActivityPicSnBaseBinding extends FragmentContainerBinding4 {

    protected ActivityPicSnBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount, fragmentContainer);
    }
}
