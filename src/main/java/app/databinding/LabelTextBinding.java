/*
 * Concrete binding that shows one string variable (variable id 12) in a single text view. setLabel
 * stores the string and sets dirty bit 1. invalidateAll sets bit 2. executeBindings takes both
 * bits under the lock and calls setText whenever either bit is set. No views are looked up by id,
 * so mapBindings finds the text view through the tags used in binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelTextBinding extends AbstractTextBinding {
   /**
    * Bit 1 means the label changed and bit 2 means a full invalidation. It is -1 during
    * construction, and the mask of 3 in executeBindings covers both bits.
    */
   private long dirtyFlags;
   @NonNull
   private final ConstraintLayout rootLayout;
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds;

   public LabelTextBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots: slot 0 is the root layout and slot 1 is the text view.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
   }

   private LabelTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView) bindings[1]);
      dirtyFlags = -1L;
      rootLayout = (ConstraintLayout) bindings[0];
      // Both tags that mapBindings used to find the views are cleared before the root is tagged
      // for this binding.
      rootLayout.setTag((Object) null);
      this.textView.setTag((Object) null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Overwrites the flags with 2 instead of ORing; a label bit pending at that moment is
         // lost, but the pass still sets the text because 2 & 3 is nonzero.
         dirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 12 is accepted; any other id returns false so the caller knows it was not
      // set here.
      if (12 == variableId) {
         setLabel((java.lang.String) variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setLabel(String label) {
      this.text = label;
      synchronized (this) {
         // Sets bit 1 under the lock, so a pass running concurrently either sees the bit or a
         // later pass does.
         dirtyFlags |= 1L;
      }

      // Tells observers of property 12 that it changed, then schedules a rebind.
      notifyPropertyChanged(12);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Reads and clears under one lock, so a flag set after this point triggers another pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      java.lang.String labelValue = text;
      // For example, after setLabel the flags are 1, and 1 & 3 = 1, so the text is set; when the
      // flags are 0 the view is left alone.
      long dirtyFlagsFinal = dirtyFlags & 3L;
      if (dirtyFlagsFinal != 0L) {
         TextViewBindingAdapter.setText(textView, labelValue);
      }
   }

   static {
      includes = (ViewDataBinding.IncludedLayouts) null;
      viewsWithIds = (SparseIntArray) null;
   }
}
