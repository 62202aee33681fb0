/*
 * Declares the abstract data-binding base for a share screen. The constructor takes the inflated
 * root and five child views and keeps them in public final fields. A concrete subclass supplies
 * setShareHandler to accept the ShareViewModel that the shareHandler field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.quavoro.gift.friend.share.ShareViewModel;

public abstract class GiftShareBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ActionBarView actionBar;
  @NonNull
  public final android.widget.TextView emailText;
  @NonNull
  public final android.widget.TextView messageText;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final Button shareButton;
  // variables
  @Nullable
  protected ShareViewModel shareHandler;


  protected GiftShareBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.Button shareButton
        , @NonNull android.widget.TextView nameText
        , @NonNull android.widget.TextView emailText
        , @NonNull android.widget.TextView messageText
        , @NonNull com.bp.bpmenz.common.views.ActionBarView actionBar
        ) {
      // Hands the root and localFieldCount to ViewDataBinding before the child views are stored.
      super(bindingComponent, root, localFieldCount);
      this.shareButton = shareButton;
      this.nameText = nameText;
      this.emailText = emailText;
      this.messageText = messageText;
      this.actionBar = actionBar;
  }
  public abstract void setShareHandler(@Nullable ShareViewModel shareHandler);
}
