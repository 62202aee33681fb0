package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding type its callers name for this layout: FragmentContainerBinding with the layout's views, as built by
 * {@link app.databinding.ConstraintFragmentBinding}.
 */
public abstract class ActivityNewWbcMenuBinding extends FragmentContainerBinding {

    protected ActivityNewWbcMenuBinding(Object _bindingComponent,
        View _root,
        int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.fragment.app.FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout, fragmentContainer);
    }
}
