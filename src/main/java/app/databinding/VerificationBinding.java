/*
 * Holds the views of a code-entry screen (a coordinator root, a PIN entry field, three texts and
 * an action bar) plus a CodeEntryViewModel variable. A subclass supplies the views through the
 * constructor and implements setVerificationModel; the model field is protected for its use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.quavoro.verification.CodeEntryViewModel;

public abstract class VerificationBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ActionBarView actionBar;

  protected CodeEntryViewModel verificationModel;

  protected VerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout rootLayout, PinEntryEditText pinEntry, TextView titleText,
      TextView subtitleText, TextView errorText, ActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.pinEntry = pinEntry;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.actionBar = actionBar;
  }

  /**
   * Abstract, so the implementing subclass decides how a new model is stored and bound.
   */
  public abstract void setVerificationModel(CodeEntryViewModel verificationModel);
}
