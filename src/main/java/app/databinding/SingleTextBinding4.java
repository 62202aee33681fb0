/*
 * Abstract data-binding base holding a single TextView, which subclasses pass in along with the
 * binding component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding4 extends ViewDataBinding {
   @NonNull
   public final TextView textView;

   protected SingleTextBinding4(Object bindingComponent, View root, int localFieldCount, TextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.textView = textView;
   }

   /**
    * Returns the same TextView stored in the textView field.
    */
   @androidx.annotation.NonNull
   public TextView getValueText() {
      return textView;
   }
}
