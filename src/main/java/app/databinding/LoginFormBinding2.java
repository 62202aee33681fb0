/*
 * View binding for a login form laid out in a ScrollView. inflate builds the layout, and bind
 * finds the submit button, the password and username inputs, and the title and subtitle TextViews
 * by id, in that order. The first id that finds no view ends the lookup and is named in a
 * NullPointerException, so a returned instance has every field set. The root reference is kept
 * private; callers use the five public view fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.account.views.FormInputSecureView;
import com.bp.bpmenz.account.views.FormInputView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class LoginFormBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FormInputSecureView passwordInput;

  @NonNull
  public final FormInputView usernameInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private LoginFormBinding2(@NonNull ScrollView rootView, @NonNull Button submitButton,
      @NonNull FormInputSecureView passwordInput, @NonNull FormInputView usernameInput,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.usernameInput = usernameInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes layout params from parent but
    // is added only when attachToParent is true. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(LayoutIds.loginForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id; only
    // a full set of views reaches the return.
    missingId: {
      id = ResourceIds.submitButton;
      Button submitButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.passwordInput;
      FormInputSecureView passwordInput = (FormInputSecureView) ViewFinder.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ResourceIds.usernameInput;
      FormInputView usernameInput = (FormInputView) ViewFinder.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = ResourceIds.formTitleText;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.formSubtitleText;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new LoginFormBinding2((ScrollView) rootView, submitButton, passwordInput,
          usernameInput, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
