/*
 * Concrete binding for a RelativeLayout that holds one image view found by id. It has no
 * variables. The constructor maps two slots and hands the image to the superclass, and the dirty
 * flag only tracks whether the empty first binding pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public class RelativeImageBinding extends ImageBinding {
   private long dirtyFlags;

   @NonNull
   private final RelativeLayout rootLayout;

   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds;

   static {
      includes = null;
      viewsWithIds = new SparseIntArray();
      // The only id'd view; it fills slot 1 because slot 0 is the root.
      viewsWithIds.put(AppResourceIds.ResourceIds.contentImage, 1);
   }

   public RelativeImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots: the root RelativeLayout and the content image.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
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

   private RelativeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
          (ImageView) bindings[1]);
      // Set to -1 while constructing; invalidateAll at the end replaces it with 1, and the first
      // pass clears it to 0.
      dirtyFlags = -1L;

      rootLayout = (RelativeLayout) bindings[0];
      rootLayout.setTag((Object) null);

      setRootTag(root);
      invalidateAll();
   }
}
