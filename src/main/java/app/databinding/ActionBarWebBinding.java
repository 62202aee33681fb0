/*
 * Gives typed access to a layout whose root is a LinearLayout holding an action bar view and a
 * WebView. bind looks up both children by id and throws if either is absent. Each inflate overload
 * inflates the actionBarWeb layout, optionally attaches it, and then passes the new view to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bp.bpmenz.common.views.ActionBarView;
import res.LayoutIds;
import app.res.ResourceIds;

import static viewbinding.ViewFinder.find;

public final class ActionBarWebBinding {
  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final WebView webView;

  private ActionBarWebBinding(@NonNull LinearLayout root, @NonNull ActionBarView actionBar,
      @NonNull WebView webView) {
    this.root = root;
    this.actionBar = actionBar;
    this.webView = webView;
  }

  /**
   * i always holds the id of the lookup being tried, so the exception names the first missing
   * view; a layout without webView reports webView's resource name. rootView is cast to
   * LinearLayout without a check.
   */
  @NonNull
  public static ActionBarWebBinding bind(@NonNull View rootView) {
    int i = ResourceIds.actionBar;
    ActionBarView actionBar = (ActionBarView) find(rootView, i);
    if (actionBar != null) {
      i = ResourceIds.webView;
      WebView webView = (WebView) find(rootView, i);
      if (webView != null) {
        return new ActionBarWebBinding((LinearLayout) rootView, actionBar, webView);
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionBarWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarWebBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from it.
    // The view is added afterward, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.actionBarWeb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
