/*
 * Holds a guideline and a text view that a subclass resolves from the inflated layout and passes
 * to the constructor; it declares no variables and no inflate or bind helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidedTextBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text;

  protected GuidedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.text = text;
  }
}
