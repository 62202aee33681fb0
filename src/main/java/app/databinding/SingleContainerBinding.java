/*
 * Concrete binding for a layout that has only a ConstraintLayout root. It has no id'd views, no
 * variables and no expressions. The constructor maps one slot, clears the root's tag and tags the
 * root for this binding. The dirty flag only records whether the single empty binding pass is
 * still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleContainerBinding extends StubBinding {
   private long dirtyFlags;

   @NonNull
   private final ConstraintLayout rootLayout;

   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds;

   static {
      includes = null;
      viewsWithIds = (SparseIntArray) null;
   }

   public SingleContainerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // One slot, holding only the root layout.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
          includes, viewsWithIds));
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 0x1L;
      }
      
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return dirtyFlags != 0;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;

      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object _localFieldObject, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
        this.dirtyFlags = 0L;
      }
   }

   private SingleContainerBinding(DataBindingComponent bindingComponent,
       View root, Object[] bindings) {
      // The superclass takes no views, only the component, the root and a count of zero local
      // fields.
      super(bindingComponent, root, 0);
      // Set to -1 until invalidateAll at the end of the constructor replaces it with 1;
      // executeBindings then resets it to 0.
      dirtyFlags = -1L;

      rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag((Object) null);

      setRootTag(root);
      invalidateAll();
   }
}
