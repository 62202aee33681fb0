/*
 * Concrete binding for a pump-selection layout. The layout has an included icon-label layout, an
 * action bar, pump selection and coffee choice views, status and info icons, two buttons, groups
 * and a barrier. The constructor maps the fifteen slots into the superclass fields and wraps the
 * included layout in its own binding. No variables are bound, so the dirty flag only records
 * whether an empty binding pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceSelectionView;
import com.bp.bpmenz.fenbenex.views.PumpSelectionsView;

public class FenbeNexPumpBinding extends FenbeNexCoffeeChoiceBinding {
   private long dirtyFlags;

   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds;

   static {
      includes = null;
      // Slot 0 is the root, so these ids fill slots 1 to 14; mapBindings relies on this table to
      // place each view.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(AppResourceIds.ResourceIds.iconLabelInclude, 1);
      viewsWithIds.put(AppResourceIds.ResourceIds.actionBar, 2);
      viewsWithIds.put(AppResourceIds.ResourceIds.pumpSelections, 3);
      viewsWithIds.put(AppResourceIds.ResourceIds.pumpTitleText, 4);
      viewsWithIds.put(AppResourceIds.ResourceIds.pumpIcon, 5);
      viewsWithIds.put(AppResourceIds.ResourceIds.pumpStatusIcon, 6);
      viewsWithIds.put(AppResourceIds.ResourceIds.coffeeChoiceSelection, 7);
      viewsWithIds.put(AppResourceIds.ResourceIds.coffeeGroup, 8);
      viewsWithIds.put(AppResourceIds.ResourceIds.pumpInfoIcon, 9);
      viewsWithIds.put(AppResourceIds.ResourceIds.pumpInfoText, 10);
      viewsWithIds.put(AppResourceIds.ResourceIds.primaryButton, 11);
      viewsWithIds.put(AppResourceIds.ResourceIds.secondaryButton, 12);
      viewsWithIds.put(AppResourceIds.ResourceIds.bottomGroup, 13);
      viewsWithIds.put(AppResourceIds.ResourceIds.buttonBarrier, 14);
   }

   public FenbeNexPumpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // 15 slots: the root plus the fourteen entries in viewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
          includes, viewsWithIds));
   }

   private FenbeNexPumpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The argument order follows the superclass constructor, not the slot numbers. Each cast
      // must match the view type registered at that slot, or construction fails with a
      // ClassCastException.
      super(bindingComponent, root, 0,
          (Barrier) bindings[14],
          (Button) bindings[11],
          (Button) bindings[12],
          (FenbeNexCoffeeChoiceSelectionView) bindings[7],
          (ImageView) bindings[5],
          (ImageView) bindings[6],
          (ImageView) bindings[9],
          bindings[1] != null ? IconLabelBinding.bind((View) bindings[1]) : null,
          (Group) bindings[8],
          (PumpSelectionsView) bindings[3],
          (ConstraintLayout) bindings[0],
          (TextView) bindings[4],
          (TextView) bindings[10],
          (ActionBarView) bindings[2],
          (Group) bindings[13]);
      // Starts with every bit set during construction; invalidateAll below replaces it with 1.
      dirtyFlags = -1L;

      // rootLayout is the superclass field filled from slot 0; its tag is cleared after mapping,
      // before the root is tagged for this binding.
      rootLayout.setTag((Object) null);

      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assignment rather than OR, because 1 is the only flag this binding uses.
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
        // No expressions exist, so a pass only resets the pending flag under the lock.
        this.dirtyFlags = 0L;
      }
   }
}
