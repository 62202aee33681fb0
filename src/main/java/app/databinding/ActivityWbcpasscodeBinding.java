/*
 * Declares the abstract binding for an inflated layout that holds an ActionBarView, a LinearLayout
 * and a PasscodeView. The static inflate methods go through ViewDataBinding.inflateInternal, which
 * returns the concrete binding; that binding fills these fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.StringIds;
import com.bp.bpmenz.account.views.PasscodeView;
import com.bp.bpmenz.common.views.ActionBarView;

public abstract class ActivityWbcpasscodeBinding
extends ViewDataBinding {

    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final PasscodeView passcodeView;

    /**
     * The int n goes to ViewDataBinding as its count of observed local fields, and subclasses must
     * pass the views in this parameter order.
     */
    protected ActivityWbcpasscodeBinding(Object object, View view, int n, LinearLayout linearLayout, PasscodeView passcodeView, ActionBarView actionBarView) {
        super(object, view, n);
        this.container = linearLayout;
        this.passcodeView = passcodeView;
        this.actionBar = actionBarView;
    }

    @NonNull
    public static ActivityWbcpasscodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityWbcpasscodeBinding.inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWbcpasscodeBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, Object object) {
        // With a null parent and attachToParent false, the root is inflated detached, so the
        // caller has to add it to a view hierarchy.
        return (ActivityWbcpasscodeBinding)ViewDataBinding.inflateInternal(layoutInflater, StringIds.passcodeScreen, null, false, object);
    }
}
