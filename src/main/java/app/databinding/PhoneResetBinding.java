/*
 * Binds a RelativeLayout screen holding a logo, an action bar and three step views: phone entry,
 * password reset form and phone authorisation. bind looks up the five children by id in a fixed
 * order and throws naming the first one it cannot find. Both inflate overloads inflate the
 * phoneReset layout, optionally add it to a parent and then delegate to bind. Each step view is
 * reachable through two fields, a vw-prefixed one and a plain one, and both hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bp.bpmenz.account.views.EnterPhoneView;
import com.bp.bpmenz.account.views.FormResetPasswordView;
import com.bp.bpmenz.account.views.PhoneAuthorisationView;
import com.bp.bpmenz.common.views.ActionBarView;
import res.LayoutIds;
import app.res.ResourceIds;

import static viewbinding.ViewFinder.find;

public final class PhoneResetBinding {
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.account.views.EnterPhoneView vwEnterPhone;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.account.views.FormResetPasswordView vwPasswordReset;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.account.views.PhoneAuthorisationView vwPhoneAuthorisation;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * bind passes rootView here as well as for root, so this is the same RelativeLayout as root, but
   * public.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EnterPhoneView enterPhoneView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final PhoneAuthorisationView phoneAuthView;

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FormResetPasswordView resetPasswordView;

  private PhoneResetBinding(@NonNull RelativeLayout root, @NonNull ImageView logoView,
      @NonNull ActionBarView actionBar, @NonNull EnterPhoneView enterPhoneView, @NonNull
      FormResetPasswordView resetPasswordView, @NonNull PhoneAuthorisationView phoneAuthView,
      @NonNull RelativeLayout contentLayout) {
        // The names PasswordActivity reads for the three step views.
        this.vwEnterPhone = enterPhoneView;
        this.vwPasswordReset = resetPasswordView;
        this.vwPhoneAuthorisation = phoneAuthView;
    this.root = root;
    this.logoView = logoView;
    this.actionBar = actionBar;
    this.enterPhoneView = enterPhoneView;
    this.resetPasswordView = resetPasswordView;
    this.phoneAuthView = phoneAuthView;
    this.contentLayout = contentLayout;
  }

  /**
   * Lookups run logoView, actionBar, enterPhoneView, resetPasswordView, phoneAuthView, and i is
   * updated before each. A layout missing both the reset form and the authorisation view therefore
   * reports only resetPasswordView, because the chain stops there. rootView is cast to
   * RelativeLayout unchecked, so another root type throws ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public static PhoneResetBinding bind(@NonNull View rootView) {
    int i = ResourceIds.logoView;
    ImageView logoView = (ImageView) find(rootView, i);
    if (logoView != null) {
      i = ResourceIds.actionBar;
      ActionBarView actionBar = (ActionBarView) find(rootView, i);
      if (actionBar != null) {
        i = ResourceIds.enterPhoneView;
        EnterPhoneView enterPhoneView = (EnterPhoneView) find(rootView, i);
        if (enterPhoneView != null) {
          i = ResourceIds.resetPasswordView;
          FormResetPasswordView resetPasswordView = (FormResetPasswordView) find(rootView, i);
          if (resetPasswordView != null) {
            i = ResourceIds.phoneAuthView;
            PhoneAuthorisationView phoneAuthView = (PhoneAuthorisationView) find(rootView, i);
            if (phoneAuthView != null) {
              return new PhoneResetBinding((RelativeLayout) rootView, logoView, actionBar, enterPhoneView, resetPasswordView, phoneAuthView, (RelativeLayout) rootView);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so root-level layout attributes from the XML get no parent to build
   * params from.
   */
  @NonNull
  public static PhoneResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneResetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is given for layout params only; attaching happens by hand afterward, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.phoneReset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
