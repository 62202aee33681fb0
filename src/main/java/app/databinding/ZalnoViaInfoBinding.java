/*
 * Holds the views of an info step screen (layout, action container, action bar) plus protected
 * slots for a view model, info step attributes and an action, which subclasses fill through the
 * three abstract setters. inflate uses the default binding component and delegates to
 * inflateWithComponent, which inflates StringIds.zalnoViaInfoLayout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel;
import app.res.StringIds;

public abstract class ZalnoViaInfoBinding extends ViewDataBinding {

    // Objects
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final ActionBarView actionBar;
    protected Action action;
    protected ZalnoViaAttributes.InfoStepAttributes infoStep;
    protected ZalnoViaViewModel viewModel;

    protected ZalnoViaInfoBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout layout, LinearLayout actionContainer, ActionBarView actionBar) {
        super(bindingComponent, view, localFieldCount);

        this.layout = layout;
        this.actionContainer = actionContainer;
        this.actionBar = actionBar;
    }

    @NonNull
    public static ZalnoViaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZalnoViaInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a hierarchy itself. The cast throws ClassCastException if the layout's
        // binding is not this type.
        return (ZalnoViaInfoBinding) ViewDataBinding.inflateInternal(inflater, StringIds.zalnoViaInfoLayout, null, false, bindingComponent);
    }

    public abstract void setViewModel(ZalnoViaViewModel viewModel);

    public abstract void setInfoStep(ZalnoViaAttributes.InfoStepAttributes infoStep);

    public abstract void setAction(Action action);

}
