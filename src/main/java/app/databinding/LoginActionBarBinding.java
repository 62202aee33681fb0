/*
 * Abstract data-binding holder for a login screen with an icon, an action bar and a LoginView. The
 * protected constructor takes the three views from a subclass and keeps them in public final
 * fields. This class declares no inflate method and no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.account.views.LoginView;
import com.bp.bpmenz.common.views.ActionBarView;

public abstract class LoginActionBarBinding extends ViewDataBinding
{

 // region   ---------- Initialization ----------

  protected LoginActionBarBinding(Object bindingComponent, View root,int localFieldCount, ImageView iconImage, ActionBarView actionBar, LoginView loginView)
 {
  super(bindingComponent, root, localFieldCount);
  this.iconImage = iconImage;
  this.actionBar = actionBar;
  this.loginView = loginView;
 }

 // endregion
 // region   ---------- Bindable IDs ----------
 @NonNull public final ImageView iconImage;
 @NonNull public final ActionBarView actionBar;
 @NonNull public final LoginView loginView;

 // endregion
}
