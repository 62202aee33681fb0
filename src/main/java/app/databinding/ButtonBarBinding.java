/*
 * Abstract data binding holder for a bar with a close button, a confirm button and a title text,
 * bound to a landing form controller. Subclasses must implement setViewModel, and the constructor
 * forwards the component, root and local field count to the ViewDataBinding base before storing
 * each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import form.landing.LandingFormController;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  protected LandingFormController viewModel;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, Button confirmButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LandingFormController viewModel);
}
