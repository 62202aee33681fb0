/*
 * Holds a guideline and two text views for a layout with no data variables. The constructor takes
 * the guideline before both texts, while the fields list firstText first, so arguments must follow
 * the parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidedTextPairBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView secondText;

  protected GuidedTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
