/*
 * Holds the views of a scrolling form under a ScrollView root, without data binding: a button, a
 * text input, two icons, a button row, a header and a title. inflate creates the layout and hands
 * its root to bind. bind resolves the seven children in a fixed order and builds the holder only
 * when all are found. Any missing child stops the lookups and raises a NullPointerException
 * carrying that child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

public final class ScrollFormBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView title;

  private ScrollFormBinding2(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull EditText input, @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
      @NonNull LinearLayout buttonRow, @NonNull RelativeLayout header, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.buttonRow = buttonRow;
    this.header = header;
    this.title = title;
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the form root, not the parent. addView
    // runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(AppResourceIds.LayoutIds.scrollForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order. For example, if both the input and the title were missing, the
    // error names the input, because the block exits at the first null.
    missingId: {
      id = AppResourceIds.ResourceIds.formButton;
      Button button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.formInput;
      EditText input = ViewFinder.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.formStartIcon;
      ImageView iconStart = ViewFinder.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.formEndIcon;
      ImageView iconEnd = ViewFinder.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.formButtonRow;
      LinearLayout buttonRow = ViewFinder.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.formHeader;
      RelativeLayout header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.formTitle;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all seven children
      // were found.
      return new ScrollFormBinding2((ScrollView) rootView, button, input, iconStart, iconEnd,
          buttonRow, header, title);
    }
    // Reached only through a break, so id is always assigned and names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
