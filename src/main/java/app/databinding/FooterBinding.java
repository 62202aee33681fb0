/*
 * Abstract data binding for a footer that exposes a linear layout, an action bar and a nested
 * ButtonTextEditBinding for an included layout, so callers reach the included views through that
 * child binding instead of looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;

public abstract class FooterBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ButtonTextEditBinding buttonTextEdit;

  @NonNull
  public final ActionBarView actionBar;

  protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, ButtonTextEditBinding buttonTextEdit, ActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.buttonTextEdit = buttonTextEdit;
    this.actionBar = actionBar;
  }
}
