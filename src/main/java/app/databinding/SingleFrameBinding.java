/*
 * Data binding for a FrameLayout holding one text view, with no variables or observed fields, so
 * each pass only clears the dirty flag. The text view is found by id into slot 1 and passed to
 * TextOnlyBinding, and the root FrameLayout takes slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

public class SingleFrameBinding extends TextOnlyBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
   private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   private long dirtyFlags;
   @NonNull
   private final FrameLayout rootLayout;

   static {
      VIEWS_WITH_IDS.put(R.id.frame_text, 1);
   }

   public SingleFrameBinding(DataBindingComponent bindingComponent, @NonNull View view) {
      // Two slots: the root at 0 and frame_text at 1.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
   }

   private SingleFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0, (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      this.rootLayout = (FrameLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Marks a refresh; executeBindings clears it without writing any view.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }
}
