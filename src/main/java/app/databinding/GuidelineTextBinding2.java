/*
 * Abstract binding holding a constraint guideline and two text views (a label and a value), each
 * passed in once by a concrete subclass's constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

abstract public class GuidelineTextBinding2 extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  protected GuidelineTextBinding2(Object bindingComponent, View root, int localFieldCount,
      Guideline guideline, TextView labelText, TextView valueText) {
    // The superclass must be constructed before the final fields are assigned.
    super(bindingComponent, root, localFieldCount);
    this.guideline = guideline;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
