/*
 * Abstract data-binding holder for a countdown promotion screen. It keeps final references to an
 * action bar, a badge image, a container layout and a submit button, plus one view-model variable
 * that a concrete subclass receives through setCountdown and applies in its own bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel;

public abstract class CountdownSummerBinding extends ViewDataBinding {

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final Button submitButton;

    /**
     * Nothing in this class assigns this field; only subclasses can store the view model here,
     * since it is protected.
     */
    protected CountdownPromoViewModel countdown;

    protected CountdownSummerBinding(Object bindingComponent, View root, int localFieldCount
        , Button submitButton
        , ImageView badge
        , ConstraintLayout containerLayout
        , ActionBarView actionBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.badge = badge;
        this.containerLayout = containerLayout;
        this.actionBar = actionBar;
    }

    public abstract void setCountdown(CountdownPromoViewModel countdown);
}
