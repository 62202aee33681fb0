/*
 * View binding for a layout whose only tracked view is the root. bind wraps a view after a null
 * check, and inflate attaches the layout to a parent and then binds the parent itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.res.AppResourceIds;

public final class RootOnlyBinding {
  @NonNull
  private final View rootView;

  private RootOnlyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RootOnlyBinding((View) rootView);
  }

  @NonNull
  public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and the binding wraps parent, not
    // the inflated layout's root.
    inflater.inflate(AppResourceIds.StringIds.rootOnlyLayout, parent);
    return bind(parent);
  }
}
