/*
 * Abstract data binding that keeps typed references to an icon, a constraint container, a frame
 * and an action bar view, assigned once by the constructor. Its static inflate methods build an
 * instance through the data binding library's internal inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;

import com.bp.bpmenz.common.views.ActionBarView;

/**
 * Subclasses pass in the views already located in the inflated hierarchy; every field is final, so
 * the references never change after construction.
 */
public abstract class ActionBarLayoutBinding2 extends ViewDataBinding {

    @NonNull public final ImageView icon;
    @NonNull public final ConstraintLayout container;
    @NonNull public final FrameLayout frame;
    @NonNull public final ActionBarView actionBar;
    protected ActionBarLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon, ConstraintLayout container
            , FrameLayout frame, ActionBarView actionBar
    )   {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon
                = icon;
        this.container
                = container;
        this.frame
                = frame;
        this.actionBar
                = actionBar;
    }
    @NonNull
    public static ActionBarLayoutBinding2 inflate(@NonNull LayoutInflater inflater)   {
        // Delegates with the library's default binding component, so callers without a custom
        // component share one inflation path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActionBarLayoutBinding2 inflate(@NonNull LayoutInflater inflater
            , Object component)  {
        // Inflates the layout StringIds.activity_nps with a null parent and attachToParent false,
        // so the caller must add the returned root view itself; the cast throws if that layout
        // yields a different binding type.
        return (ActionBarLayoutBinding2)ViewDataBinding.inflateInternal(inflater
                , StringIds.activity_nps
                , null
                , false
                , component

        );
    }

}
