/*
 * Binds a screen layout whose ConstraintLayout root contains one required WebView. inflate builds
 * the tree and passes it to bind, which casts the root, looks up the WebView by id and throws if
 * it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.StringIds;

public final class WebViewBinding {
  @NonNull
  private final ConstraintLayout mRootView;

  /**
   * Refers to the same object as mRootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootView0,
      @NonNull WebView webView) {
    this.mRootView = rootView;
    this.rootView = rootView0;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterward, so the binding wraps the layout's own root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(StringIds.webViewScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type fails with ClassCastException
    // before the missing-view check.
    ConstraintLayout rootView0 = (ConstraintLayout) rootView;

    int id = ResourceIds.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WebViewBinding(rootView0, rootView0, webView);
  }
}
