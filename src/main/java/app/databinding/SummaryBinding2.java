/*
 * Holds the four required children of the summary layout, a button and three text views, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind checks
 * action_button, detail_text, subtitle_text and title_text in that order and constructs the holder
 * only when all four are present. The first missing one raises a NullPointerException naming its
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class SummaryBinding2 {
  @NonNull
  private final LinearLayout mRootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SummaryBinding2(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView detailText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.mRootView = rootView;
    this.actionButton = actionButton;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static SummaryBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout parameters here; attaching is done separately so bind always
    // gets the inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding2 bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Only the first missing view is named; if detail_text and title_text are both absent, the
    // message reports detail_text.
    missingId: {
      id = ResourceIds.action_button;
      Button actionButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.detail_text;
      TextView detailText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the summary layout's root is not a LinearLayout.
      return new SummaryBinding2((LinearLayout) rootView, actionButton, detailText, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
