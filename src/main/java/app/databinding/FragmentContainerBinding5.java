/*
 * Holds typed references to a screen made of a root ConstraintLayout, a FragmentContainerView and
 * an ActionBarView, plus a MyUberViewModel variable that a subclass sets through the abstract
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.uber.MyUberViewModel;

public abstract class FragmentContainerBinding5 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ActionBarView actionBar;
    /**
     * Backing field for setActionBarModel; the getter returns it unchanged, so it reads null until
     * a value is stored.
     */
    protected MyUberViewModel mActionBarModel;
    protected FragmentContainerBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , FragmentContainerView fragmentContainer
        , ActionBarView actionBar
    ) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.actionBar = actionBar;
    }
    public abstract void setActionBarModel(@Nullable MyUberViewModel actionBarModel);

    @androidx.annotation.Nullable
    public MyUberViewModel getActionBarModel() {
        return mActionBarModel;
    }
}
