/*
 * Binds an order summary view model into an activity layout that nests two included layouts, using
 * a bitmask of dirty flags to track pending work. The constructor maps views into a six-slot
 * array, registers both includes as contained bindings and then invalidates everything. Setting
 * the view model, or a change reported by either include, ORs a bit into mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears those flags under the lock, hands the view model
 * to both includes when needed, and runs the includes' own pending bindings.
 */
package app.databinding;

import databinding.OrderSummaryPopulatedBinding;

import android.view.View;

import res.LayoutIds;
import app.res.ResourceIds;

public class ActivityOrderSummaryBindingImpl extends OrderSummaryBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
  private static final android.util.SparseIntArray viewIds;
  static {
    // Slot 1 (the container layout) hosts the two included layouts, which land in slots 2 and 3.
    includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    includes.setIncludes(1, 
            new String[] {"order_summary_empty", "order_summary_populated"},
            new int[] {2, 3},
            new int[] {LayoutIds.order_summary_empty,
                LayoutIds.order_summary_populated});
    // Views with no expressions are looked up by id into slots 4 and 5.
    viewIds = new android.util.SparseIntArray();
    viewIds.put(ResourceIds.action_bar, 4);
    viewIds.put(ResourceIds.coffee_bar, 5);
  }

  public ActivityOrderSummaryBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }
  private ActivityOrderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts rely on the slot layout set up in the static block; reordering either side breaks
    // the mapping.
    super(bindingComponent, root, 2
        , (com.bp.bpmenz.alnolio.views.CoffeeBar) bindings[5]
        , (com.bp.bpmenz.common.views.ActionBarView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (OrderSummaryEmptyBinding) bindings[2]
        , (OrderSummaryPopulatedBinding) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.container.setTag(null);
    setContainedBinding(this.offlineInclude);
    setContainedBinding(this.toolbarInclude);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: 0x8 alone marks a full rebind and drops any finer bits, since
        // 0x8 is covered by the check in executeBindings.
        mDirtyFlags = 0x8L;
    }
    offlineInclude.invalidateAll();
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (offlineInclude.hasPendingBindings()) {
        return true;
    }
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller knows the variable was not taken.
    if (45 == variableId) {
      setOrderSummary((com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOrderSummary(@androidx.annotation.Nullable com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel OrderSummary) {
    this.orderSummary = OrderSummary;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    offlineInclude.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Returning true tells the base class the change needs a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onEmptyOrderSummaryChanged((OrderSummaryEmptyBinding) object, fieldId);
      case 1 :
        return onPopulatedOrderSummaryChanged((OrderSummaryPopulatedBinding) object, fieldId);
    }
    return false;
  }
  private boolean onEmptyOrderSummaryChanged(OrderSummaryEmptyBinding OrderSummaryEmpty, int fieldId) {
    // Only field id 0 from the include counts; any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onPopulatedOrderSummaryChanged(OrderSummaryPopulatedBinding OrderSummaryPopulated, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so flags set while binding runs survive for the next
    // pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.bp.bpmenz.alnolio.ordersummary.OrderSummaryViewModel orderSummary = this.orderSummary;
    // 0xc is 0x4 or 0x8: after setOrderSummary the flags are 0x4, and 0x4 & 0xc is nonzero, so
    // both includes get the model; 0x1 or 0x2 alone skip this.
    if ((dirtyFlags & 0xcL) != 0) {
      this.offlineInclude.setViewModel(orderSummary);
      this.toolbarInclude.setOrderSummary(orderSummary);
    }
    // Runs even when nothing here changed, so the includes flush their own pending bindings.
    executeBindingsOn(offlineInclude);
    executeBindingsOn(toolbarInclude);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
