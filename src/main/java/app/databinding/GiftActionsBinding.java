/*
 * Abstract data binding base for a gift confirmation layout. It exposes a back button, a confirm
 * button and a message text, plus a protected handler field that concrete bindings are expected to
 * fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.quavoro.gift.anon.GiftAnonConfirmationViewModel;

public abstract class GiftActionsBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  /**
   * Nothing in this class assigns it; it is left for the concrete binding's setViewModel to set.
   */
  protected GiftAnonConfirmationViewModel handler;

  protected GiftActionsBinding(Object bindingComponent, View root, int localFieldCount,
      ImageButton backButton, Button confirmButton, TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  public abstract void setViewModel(GiftAnonConfirmationViewModel viewModel);

}
