/*
 * Binds a form screen by finding its button, input view and title under a ScrollView root, and
 * fails at once if any of them is missing. inflate builds the view tree from the layout and hands
 * it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.account.views.FormInputView;

public final class FormScreenBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FormInputView formInputView;

  @NonNull
  public final TextView textView;

  private FormScreenBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull FormInputView formInputView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.formInputView = formInputView;
    this.textView = textView;
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break, id names the view that was not found, and
    // the exception message uses that id's resource name.
    missingId: {
      id = ResourceIds.formButton;
      Button button = ViewFinder.findChildView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.formInput;
      FormInputView formInputView = ViewFinder.findChildView(rootView, id);
      if (formInputView == null) {
        break missingId;
      }

      id = ResourceIds.formTitle;
      TextView textView = ViewFinder.findChildView(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new FormScreenBinding((ScrollView) rootView, button, formInputView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so bind receives the layout's own root. The view is
    // added afterwards only when asked, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
