/*
 * Names the LottieScreenBinding layout with its own abstract type and adds no state or behaviour.
 * The concrete binding supplies the views, which go to the superclass unchanged.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import busytime.BusyTimeViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.common.views.ActionBarView;

/**
 * The binding type its callers name for this layout: LottieScreenBinding with the layout's views, as built by
 * {@link app.databinding.LottieHeaderBinding}.
 */
public abstract class BusyTimeBinding extends LottieScreenBinding {

    protected BusyTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Group group, LottieAnimationView animationView, ImageView image,
      TextView title, TextView subtitle, TextView detailText, ActionBarView actionBar) {
        // Forwards the eight views in the superclass's order; swapping two TextViews would compile
        // but bind the wrong view.
        super(_bindingComponent, _root, _localFieldCount, actionButton, group, animationView, image, title, subtitle, detailText, actionBar);
    }
}
