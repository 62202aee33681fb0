/*
 * Binds the change-password form. inflate builds the view tree, and bind collects the submit
 * button, the secure input and the confirm view, checking each one by id. The first missing view
 * stops binding with a NullPointerException that names its resource. The ScrollView root is kept
 * in a private field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import app.res.R;
import viewbinding.ViewFinder;

import com.bp.bpmenz.account.views.FormInputSecureView;
import com.bp.bpmenz.account.views.FormPasswordConfirmView;

public final class PasswordFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FormInputSecureView secureInput;

  @NonNull
  public final FormPasswordConfirmView confirmPasswordView;

  private PasswordFormBinding(@NonNull ScrollView rootView, @NonNull Button submitButton,
      @NonNull FormInputSecureView secureInput,
      @NonNull FormPasswordConfirmView confirmPasswordView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.secureInput = secureInput;
    this.confirmPasswordView = confirmPasswordView;
  }

  @NonNull
  public static PasswordFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand, so the parent still supplies layout
    // params. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.password_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing the message names the
      // earliest one; for example, change_password_button is reported ahead of the other two.
      id = R.id.change_password_button;
      Button submitButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.change_password_form_input;
      FormInputSecureView secureInput =
          (FormInputSecureView) ViewFinder.findChildViewById(rootView, id);
      if (secureInput == null) {
        break missingId;
      }

      id = R.id.change_confirm_password_view;
      FormPasswordConfirmView confirmPasswordView =
          (FormPasswordConfirmView) ViewFinder.findChildViewById(rootView, id);
      if (confirmPasswordView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a ScrollView therefore
      // fails here with ClassCastException, even after all the children are found.
      return new PasswordFormBinding((ScrollView) rootView, submitButton, secureInput,
          confirmPasswordView);
    }
    // getResourceName turns the saved id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
