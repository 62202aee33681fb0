/*
 * Wraps an inflated view tree whose root is a LinearLayout and holds typed references to four
 * required children: a Button, an ImageView, a TextView and an ActionBarView. Both inflate
 * overloads pass the new tree to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when all four are found. Otherwise it throws, naming the first missing id. The
 * fields never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.common.views.ActionBarView;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

public final class ActionBarButtonBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ActionBarView actionBar;

  private ActionBarButtonBinding(@NonNull LinearLayout rootLayout, @NonNull Button button,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull ActionBarView actionBar) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.icon = icon;
    this.titleText = titleText;
    this.actionBar = actionBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActionBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still give the root
    // layout params from that parent, and attaching is done by hand below. This means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResourceIds.StringIds.action_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarButtonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so after a break it names the view that came
    // back null. For example, a missing icon leaves the icon id for the message.
    missingId: {
      id = AppResourceIds.ResourceIds.button;
      Button button = ViewFinder.findView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.icon;
      ImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.title_text;
      TextView titleText = ViewFinder.findView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.action_bar;
      ActionBarView actionBar = ViewFinder.findView(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActionBarButtonBinding((LinearLayout) rootView, button, icon, titleText, actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
