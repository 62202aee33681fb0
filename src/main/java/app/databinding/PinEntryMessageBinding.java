/*
 * Gives typed access to the views of the PIN entry layout. inflate creates the layout and hands it
 * to bind, which looks up four required children by id and wraps them together with the root,
 * failing on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.account.numpad.Numpad;

import nz.co.syvorix.common.pinentry.LinePinField;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class PinEntryMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinePinField pinField;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Numpad numpad;

  private PinEntryMessageBinding(@NonNull LinearLayout rootView, @NonNull LinePinField pinField,
      @NonNull TextView messageText, @NonNull TextView hintText, @NonNull Numpad numpad) {
    this.rootView = rootView;
    this.pinField = pinField;
    this.messageText = messageText;
    this.hintText = hintText;
    this.numpad = numpad;
  }

  @NonNull
  public static PinEntryMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.pinEntry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinEntryMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. For
    // example, a layout lacking only the numpad passes three lookups and then breaks with id equal
    // to ResourceIds.numpad.
    missingId: {
      id = ResourceIds.pinField;
      LinePinField pinField = (LinePinField) ViewFinder.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      TextView messageText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.numpad;
      Numpad numpad = (Numpad) ViewFinder.findChildViewById(rootView, id);
      if (numpad == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new PinEntryMessageBinding((LinearLayout) rootView, pinField, messageText, hintText, numpad);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
