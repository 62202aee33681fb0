/*
 * Abstract data-binding base that keeps a guideline and two text views and forwards the root and
 * local field count to ViewDataBinding. It has no inflate helpers, so instances come only through
 * a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextGuidelineBinding extends ViewDataBinding {

  @NonNull public final Guideline guideline;
  @NonNull public final TextView firstText;
  @NonNull public final TextView secondText;

  protected TwoTextGuidelineBinding(Object _bindingComponent, View root, int localFieldCount,
      Guideline guideline, TextView firstText, TextView secondText) {
    super(_bindingComponent, root, localFieldCount);
    this.guideline = guideline;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
