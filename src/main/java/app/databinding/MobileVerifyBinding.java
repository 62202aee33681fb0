/*
 * Declares the views and variables of the mobile verification layout, leaving the three setters to
 * a subclass. The constructor receives views that have already been found and keeps them in public
 * final fields. Both inflate methods inflate LayoutIds.mobileVerify with no parent and
 * attachToRoot false, then cast the result to this type, so attaching the returned root to a view
 * hierarchy is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;

import app.res.LayoutIds;
import phoneverification.PromoPhoneVerificationViewModel;

public abstract class MobileVerifyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button submitButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final ConstraintLayout root;

    // variables
    protected PromoPhoneVerificationViewModel mViewModel;
    /**
     * These variables are only declared here; the subclass setters write them.
     */
    protected ZalnoViaAttributes.MobileVerifyStepAttribute mAttribute;
    protected Action.SubmitAction mSubmitAction;

    /**
     * The views arrive in a different order from the field declarations: submitButton, codeInput,
     * iconView, actionBar, root, messageText. Callers must pass them in exactly this order.
     */
    protected MobileVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText codeInput
        , ImageView iconView
        , ActionBarView actionBar
        , ConstraintLayout root
        , TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.iconView = iconView;
        this.actionBar = actionBar;
        this.root = root;
        this.messageText = messageText;
    }
    public abstract void setViewModel(@Nullable PromoPhoneVerificationViewModel ViewModel);

    public abstract void setAttribute(@Nullable ZalnoViaAttributes.MobileVerifyStepAttribute Attribute);

    public abstract void setSubmitAction(@Nullable Action.SubmitAction SubmitAction);

    @NonNull
    public static MobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
            // Uses the process-wide default binding component from DataBindingUtil.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated()
    @NonNull
    public static MobileVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MobileVerifyBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.mobileVerify, null, false, bindingComponent);
    }

}
