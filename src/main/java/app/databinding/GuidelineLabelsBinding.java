/*
 * Abstract data-binding base that holds a Guideline and two TextViews. Subclasses pass these views
 * with the binding component, root and observed-field count, and the constructor forwards the
 * latter three to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineLabelsBinding extends ViewDataBinding {
   @NonNull
   public final Guideline guideline;
   @NonNull
   public final TextView firstText;
   @NonNull
   public final TextView secondText;

   protected GuidelineLabelsBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, TextView firstText, TextView secondText) {
      super(bindingComponent, root, localFieldCount);
      this.guideline = guideline;
      this.firstText = firstText;
      this.secondText = secondText;
   }
}
