/*
 * Abstract binding for a layout with a title, subtitle and footer text, a confirm button, a
 * content layout, a divider and an action bar. A concrete subclass passes in every view once,
 * through the constructor. It also holds a view model slot that the subclass fills by implementing
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.accountdeletion.AccountDeletionViewModel;
import com.bp.bpmenz.common.views.ActionBarView;

abstract public class AccountDeletionBinding extends ViewDataBinding {
  /**
   * Protected so the concrete setViewModel can store the model here; it is null until something
   * assigns it.
   */
  protected AccountDeletionViewModel viewModel;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ActionBarView actionBar;

  protected AccountDeletionBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleText, Button confirmButton, ConstraintLayout contentLayout,
      TextView subtitleText, TextView footerText, View divider, ActionBarView actionBar) {
    // The superclass has to be built first; localFieldCount is the number of observable fields the
    // concrete subclass tracks. The parameter order differs from the field order, but each
    // argument goes to the field with the same name.
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.divider = divider;
    this.actionBar = actionBar;
  }

  /**
   * Each concrete subclass decides how the model is stored and what rebind the change triggers.
   */
  public abstract void setViewModel(AccountDeletionViewModel viewModel);
}
