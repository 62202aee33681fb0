/*
 * Holds typed references to a switch row layout's root and five child views. A binding is created
 * either by inflating the layout or by wrapping an existing root through bind, which fails fast
 * when a required child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class SwitchRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false means parent only supplies layout params. The row is added by hand when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.switchRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. Example: if
    // container and toggleSwitch exist but titleText does not, the exception names titleText's
    // resource.
    missingId: {
      id = ResourceIds.container;
      LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.toggleSwitch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root itself is cast without a lookup, which throws ClassCastException if it is not a
      // LinearLayout.
      return new SwitchRowBinding((LinearLayout) rootView, container, toggleSwitch, titleText, subtitleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name of the first ID that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
