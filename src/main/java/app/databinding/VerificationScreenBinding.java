/*
 * Serves as the abstract data-binding base for the verification screen, holding the submit button,
 * code field, icon, message and action bar views together with a TycVerificationViewModel that a
 * concrete subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.quavoro.verification.TycVerificationViewModel;

public abstract class VerificationScreenBinding extends ViewDataBinding {
    protected TycVerificationViewModel mViewModel;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText codeField;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView message;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * Each view is stored exactly as passed, so a subclass must supply them in this parameter
     * order.
     */
    protected VerificationScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, EditText codeField, AppCompatImageView icon, TextView message,
            ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.codeField = codeField;
        this.icon = icon;
        this.message = message;
        this.actionBar = actionBar;
    }

    public abstract void setViewModel(TycVerificationViewModel viewModel);
}
