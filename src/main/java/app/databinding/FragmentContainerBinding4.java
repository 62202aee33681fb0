/*
 * Declares the abstract binding for a layout whose single bound view is a fragment container. The
 * constructor called by a generated subclass stores that view in a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding4 extends ViewDataBinding {

    @NonNull public final FragmentContainerView fragmentContainer;
    protected FragmentContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView fragmentContainer
    )   {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer
                = fragmentContainer;
    }

}
