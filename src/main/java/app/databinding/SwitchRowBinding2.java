/*
 * Resolves the five child views of a linear-layout row, including a toggle switch and an edit
 * text, and keeps them with the row in an immutable holder. bind looks the views up in a fixed
 * order. At the first one missing it throws a NullPointerException whose message gives that view's
 * resource name, and the later lookups are skipped. getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

public final class SwitchRowBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private SwitchRowBinding2(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView icon, @NonNull SwitchCompat toggle, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.icon = icon;
    this.toggle = toggle;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so after a break it names exactly the view that
    // was not found.
    missingId: {
      id = AppResourceIds.switchRowEditText;
      EditText editText = ViewFinder.findView(rootView, id);
      if (editText == null) {
        // Leaving the block skips the remaining lookups and the return.
        break missingId;
      }

      id = AppResourceIds.switchRowIcon;
      ImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.switchRowToggle;
      SwitchCompat toggle = ViewFinder.findView(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = AppResourceIds.switchRowTitle;
      TextView title = ViewFinder.findView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResourceIds.switchRowSubtitle;
      TextView subtitle = ViewFinder.findView(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; other types throw
      // ClassCastException.
      return new SwitchRowBinding2((LinearLayout) rootView, editText, icon, toggle, title,
          subtitle);
    }
    // For example, if the toggle is missing, id holds switchRowToggle, since the two earlier
    // lookups succeeded, and the message ends with that id's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
