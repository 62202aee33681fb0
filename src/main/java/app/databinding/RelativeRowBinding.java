/*
 * Looks up an icon, a label and a container inside a relative-layout row and wraps them in a
 * holder. bind requires all three and throws a NullPointerException naming the first missing id.
 * The constructor then finds two button views with findViewById; these are optional and stay null
 * when absent. getRoot returns the row itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

public final class RelativeRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout container;

  public final View addCardButton;

  public final View addManualCardButton;

  private RelativeRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.container = container;
    // Looked up here rather than checked in bind, so a missing button yields null instead of an
    // exception.
    this.addCardButton = rootView.findViewById(com.bp.bpmenz.R.id.addCardButton);
    this.addManualCardButton = rootView.findViewById(com.bp.bpmenz.R.id.addManualCardButton);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResourceIds.relativeRowIcon;
      ImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        // Leaving the block skips the return, and id still names the view that was not found.
        break missingId;
      }

      id = AppResourceIds.relativeRowLabel;
      TextView label = ViewFinder.findView(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = AppResourceIds.relativeRowContainer;
      LinearLayout container = ViewFinder.findView(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout; any other type throws
      // ClassCastException here, after all three lookups succeed.
      return new RelativeRowBinding((RelativeLayout) rootView, icon, label, container);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
