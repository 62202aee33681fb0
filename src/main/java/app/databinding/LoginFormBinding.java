/*
 * Abstract data binding for a login/account form. It holds the form's inputs, a submit button, a
 * logo, loading and content containers, an included header binding, an action bar, a scroll view
 * and password-reset and phone-authorisation panels. The scroll view and the two panels are also
 * exposed under a second set of field names that point to the same objects. The static inflate
 * methods create the layout with the default binding component. A nullable Boolean loading value
 * is read through getLoading and set by a concrete setLoading.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

import com.bp.bpmenz.account.views.FormInputView;
import com.bp.bpmenz.account.views.FormResetPasswordView;
import com.bp.bpmenz.account.views.PhoneAuthorisationView;
import com.bp.bpmenz.common.views.ActionBarView;

abstract public class LoginFormBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ScrollView svAccountDetails;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.account.views.FormResetPasswordView vwPasswordReset;

    @androidx.annotation.NonNull
    public final com.bp.bpmenz.account.views.PhoneAuthorisationView vwPhoneAuthorisation;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FormInputView emailInput;

  @NonNull
  public final OfflineItemBinding headerLayout;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FormInputView nameInput;

  @NonNull
  public final FormInputView passwordInput;

  @NonNull
  public final FormInputView phoneInput;

  @NonNull
  public final PhoneAuthorisationView phoneAuthView;

  @NonNull
  public final FormResetPasswordView resetPasswordView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitButton;

  /**
   * Null until something assigns it, so getLoading can return null.
   */
  protected Boolean mLoading;

  protected LoginFormBinding(Object bindingComponent, View root, int localFieldCount, Button
      submitButton, FormInputView phoneInput, FormInputView nameInput, FormInputView emailInput,
      FormInputView passwordInput, ImageView logo, FrameLayout loadingContainer,
      OfflineItemBinding headerLayout, ScrollView scrollView, ActionBarView actionBar,
      FormResetPasswordView resetPasswordView, PhoneAuthorisationView phoneAuthView,
      FrameLayout contentContainer) {
    super(bindingComponent, root, localFieldCount);
        // The names EditAccountActivity reads for the details form and its two panels.
        this.svAccountDetails = scrollView;
        this.vwPasswordReset = resetPasswordView;
        this.vwPhoneAuthorisation = phoneAuthView;
    this.submitButton = submitButton;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.logo = logo;
    this.loadingContainer = loadingContainer;
    this.headerLayout = headerLayout;
    // The same scroll view object is also stored in svAccountDetails above, and the two panels are
    // stored under both names too, so either name reaches the same view.
    this.scrollView = scrollView;
    this.actionBar = actionBar;
    this.resetPasswordView = resetPasswordView;
    this.phoneAuthView = phoneAuthView;
    this.contentContainer = contentContainer;
  }

  public abstract void setLoading(Boolean loading);

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application's default binding component and delegates to the two-argument overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates the form layout with no parent and without attaching it; the caller has to add the
    // returned binding's root to a view hierarchy.
    return inflateInternal(inflater, AppResourceIds.StringIds.loginFormLayout, null, false, component);
  }


    /**
     * Returns the current mLoading value, which may be null.
     */
    @androidx.annotation.Nullable
    public Boolean getLoading() {
        return mLoading;
    }
}
