/*
 * Data binding for a RelativeLayout with two images and three texts that has no variables or
 * observed fields, so each pass only clears the dirty flag. The five views are found by id into
 * slots 1 to 5 and handed to ImageTextBinding3, and the root takes slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

public class RelativeImagesBinding extends ImageTextBinding3 {
   private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
   private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   private long dirtyFlags;
   @NonNull
   private final RelativeLayout rootView;

   static {
      VIEWS_WITH_IDS.put(R.id.relative_image_start, 1);
      VIEWS_WITH_IDS.put(R.id.relative_text_second, 2);
      VIEWS_WITH_IDS.put(R.id.relative_text_first, 3);
      VIEWS_WITH_IDS.put(R.id.relative_text_third, 4);
      VIEWS_WITH_IDS.put(R.id.relative_image_end, 5);
   }

   public RelativeImagesBinding(DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
   }

   /**
    * Zero observed fields; the super call takes slots in the order 1, 5, 3, 2, 4, not in the order
    * the static block lists the ids.
    */
   private RelativeImagesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0, (ImageView)bindings[1], (ImageView)bindings[5], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[4]);
      // -1 marks everything dirty until invalidateAll below replaces it with 1.
      this.dirtyFlags = -1L;
      this.rootView = (RelativeLayout)bindings[0];
      this.rootView.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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

   /**
    * No view is written here; clearing the flag makes hasPendingBindings return false until the
    * next invalidateAll.
    */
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
