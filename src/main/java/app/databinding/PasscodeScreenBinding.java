/*
 * Holds the passcode view and action bar of a data-bound screen as non-null public fields.
 * Subclasses supply both views and pass the binding component, root and local field count straight
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.account.views.PasscodeView;
import com.bp.bpmenz.common.views.ActionBarView;

public abstract class PasscodeScreenBinding extends ViewDataBinding {
  @NonNull
  public final PasscodeView passcodeView;

  @NonNull
  public final ActionBarView actionBar;

  protected PasscodeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasscodeView passcodeView, ActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passcodeView = passcodeView;
    this.actionBar = actionBar;
  }
}
