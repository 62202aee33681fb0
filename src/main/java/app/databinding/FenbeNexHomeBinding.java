/*
 * Concrete binding for a card layout with a header, a summary card, an action row, a divider and
 * an info section. It has no binding variables or expressions. The static table tells mapBindings
 * which array slot each id'd view takes. The private constructor casts those slots into the
 * superclass fields. After that, the dirty flag only swings between "rebind pending" and "nothing
 * to do".
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public class FenbeNexHomeBinding extends CardSummaryBinding {
   /**
    * Nonzero means a rebind is pending. It is -1 during construction, invalidateAll sets it to 1
    * and executeBindings resets it to 0, all under this object's lock.
    */
   private long dirtyFlags;
   @NonNull
   private final ConstraintLayout rootLayout;
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds;

   static {
      includes = (ViewDataBinding.IncludedLayouts) null;
      // Maps each view id to its slot in the bindings array; slot 0 is the root layout, so the ids
      // take slots 1 to 12.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(AppResourceIds.ResourceIds.headerContainer, 1);
      viewsWithIds.put(AppResourceIds.ResourceIds.headerText, 2);
      viewsWithIds.put(AppResourceIds.ResourceIds.summaryCard, 3);
      viewsWithIds.put(AppResourceIds.ResourceIds.cardTitleText, 4);
      viewsWithIds.put(AppResourceIds.ResourceIds.cardValueText, 5);
      viewsWithIds.put(AppResourceIds.ResourceIds.actionContainer, 6);
      viewsWithIds.put(AppResourceIds.ResourceIds.actionText, 7);
      viewsWithIds.put(AppResourceIds.ResourceIds.dividerView, 8);
      viewsWithIds.put(AppResourceIds.ResourceIds.infoIcon, 9);
      viewsWithIds.put(AppResourceIds.ResourceIds.infoText, 10);
      viewsWithIds.put(AppResourceIds.ResourceIds.bottomSpace, 11);
      viewsWithIds.put(AppResourceIds.ResourceIds.infoGroup, 12);
   }

   public FenbeNexHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 13 is the array size: the root plus the twelve id'd views listed in the static block.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
   }

   private FenbeNexHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts must agree with the slot numbers in viewsWithIds; for example, slot 6
      // (actionContainer) is passed as the LinearLayout in the first view position.
      super(bindingComponent, root, 0, (LinearLayout) bindings[6], (CardView) bindings[3], (Group) bindings[12], (ImageView) bindings[9], (LinearLayout) bindings[1], (Space) bindings[11], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[5], (View) bindings[8]);
      dirtyFlags = -1L;
      rootLayout = (ConstraintLayout) bindings[0];
      // Clears the tag on the root layout once mapping is done, then marks the root as belonging
      // to this binding.
      rootLayout.setTag((Object) null);
      setRootTag(root);
      // Schedules the first, empty binding pass so hasPendingBindings turns false after it runs.
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 1L;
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

      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // There are no expressions to evaluate, so a binding pass only clears the pending flag.
         dirtyFlags = 0L;
      }
   }
}
