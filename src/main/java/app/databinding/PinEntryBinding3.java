/*
 * Looks up the views of a PIN entry layout and holds them with the ConstraintLayout root, without
 * data binding. The views are a pin field, its container, a numpad and an error text. inflate
 * creates the layout and delegates to bind. bind finds each required child in turn and either
 * builds the holder or throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.account.numpad.Numpad;

import nz.co.syvorix.common.pinentry.LinePinField;

public final class PinEntryBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinePinField pinField;

  @NonNull
  public final LinearLayout pinContainer;

  @NonNull
  public final Numpad numpad;

  @NonNull
  public final TextView errorText;

  private PinEntryBinding3(@NonNull ConstraintLayout rootView, @NonNull LinePinField pinField,
      @NonNull LinearLayout pinContainer, @NonNull Numpad numpad, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.pinField = pinField;
    this.pinContainer = pinContainer;
    this.numpad = numpad;
    this.errorText = errorText;
  }

  @NonNull
  public static PinEntryBinding3 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than the parent. Attaching
    // is then done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResourceIds.LayoutIds.pinEntry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinEntryBinding3 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup leaves this block and skips the remaining lookups, with id still on
    // the failing view. For example, a missing numpad reports the numpad id even if the error text
    // is also absent.
    missingId: {
      id = AppResourceIds.ResourceIds.pinField;
      LinePinField pinField = ViewFinder.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.pinContainer;
      LinearLayout pinContainer = ViewFinder.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.numpad;
      Numpad numpad = ViewFinder.findChildViewById(rootView, id);
      if (numpad == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.pinErrorText;
      TextView errorText = ViewFinder.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new PinEntryBinding3((ConstraintLayout) rootView, pinField, pinContainer, numpad,
          errorText);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
