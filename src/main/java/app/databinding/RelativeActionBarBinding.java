/*
 * Wraps an inflated view tree rooted in a RelativeLayout and holds typed references to five
 * required children: a Button, an ImageView, two TextViews and an ActionBarView. The inflate
 * overloads build the tree from AppResourceIds.StringIds.relative_action_bar and pass it to bind.
 * bind looks up each child in a fixed order and creates the unchanging binding only when all five
 * are found. The first missing child aborts with a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.common.views.ActionBarView;

import app.res.AppResourceIds;
import viewbinding.ViewFinder;

public final class RelativeActionBarBinding {

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ActionBarView actionBar;

  private RelativeActionBarBinding(@NonNull RelativeLayout rootLayout, @NonNull Button button,
      @NonNull ImageView icon, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ActionBarView actionBar) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionBar = actionBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RelativeActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeActionBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given; attaching happens via addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResourceIds.StringIds.relative_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeActionBarBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still names the lookup that failed. For example, if subtitle_view is
    // missing, the exception message carries that resource's name.
    missingId: {
      id = AppResourceIds.ResourceIds.relative_button;
      Button button = ViewFinder.findView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.relative_icon;
      ImageView icon = ViewFinder.findView(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.title_view;
      TextView titleView = ViewFinder.findView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.subtitle_view;
      TextView subtitleView = ViewFinder.findView(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = AppResourceIds.ResourceIds.action_bar;
      ActionBarView actionBar = ViewFinder.findView(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RelativeActionBarBinding((RelativeLayout) rootView, button, icon, titleView,
          subtitleView, actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
