/*
 * Wraps a linear layout holding an input field and an icon. inflate builds the layout and hands it
 * to bind, which looks up both children by id and throws as soon as one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class EditTextBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView icon;

  private EditTextBinding2(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.input = input;
    this.icon = icon;
  }

  @NonNull
  public static EditTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params. Attaching is
    // done by hand below, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding2 bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still holding the view that was not found, so the error
    // names the first missing view. input is checked before icon.
    missingId: {
      id = ResourceIds.input;
      EditText input = (EditText) ViewFinder.findChildView(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = (ImageView) ViewFinder.findChildView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new EditTextBinding2((LinearLayout) rootView, input, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
