/*
 * Concrete binding for the main navigation layout that keeps the bottom navigation's notification
 * dot in step with a LiveData<Boolean> from the dashboard view model. setDashboardUser sets dirty
 * bit 0x2 and schedules a rebind. executeBindings reads getHasUnread, registers that LiveData in
 * observable slot 0, and passes its current value to updateNotificationDot. When the LiveData
 * changes, onFieldChange routes slot 0 to onChangeData, which sets bit 0x1 so the next pass
 * re-reads the value.
 */
package app.databinding;

import android.view.View;

import app.res.ResourceIds;

public class MainNavigationBinding extends DashboardBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ResourceIds.mainFragments, 2);
    sViewsWithIds.put(ResourceIds.mainOverlay, 3);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public MainNavigationBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Four slots: the root at 0, bottomNavigation at 1, and the two ids mapped above at 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MainNavigationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observable slot 0 for the unread LiveData.
    super(bindingComponent, root, 1
        , (com.bp.bpmenz.common.views.FragmentsView) bindings[2]
        , (com.bp.bpmenz.common.views.BPBottomNavigationView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bottomNavigation.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 on its own still passes the 0x7 check in executeBindings, so a full invalidate
        // rebinds everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 45 is accepted; any other id returns false without touching state.
    if (45 == variableId) {
        setDashboardUser((com.bp.bpmenz.dashboard.DashboardViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDashboardUser(com.bp.bpmenz.dashboard.DashboardViewModel DashboardUser) {
    this.dashboardUser = DashboardUser;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the unread LiveData registered in executeBindings; the cast relies on that
            // slot holding nothing else.
            return onChangeData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks the data dirty. Returning true tells the base class a rebind is
      // needed, while any other field id is ignored.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.bp.bpmenz.dashboard.DashboardViewModel dashboardUser = this.dashboardUser;
    // Null defaults: with no view model, null is registered in slot 0 and null goes to the
    // notification dot.
    androidx.lifecycle.LiveData<java.lang.Boolean> dashboardUserHasUnread = null;
    java.lang.Boolean dashboardUserHasUnreadGetValue = null;

    // 0x7 covers all three bits, so a changed LiveData value, a new view model or a full
    // invalidate each re-run this block.
    if ((dirtyFlags & 0x7L) != 0) {



            if (dashboardUser != null) {
                // read dashboardUser.hasUnread
                dashboardUserHasUnread = dashboardUser.getHasUnread();
            }
        // Called even when the LiveData is null, so replacing or clearing the view model moves
        // slot 0's registration to the new LiveData or drops it.
        updateLiveDataRegistration(0, dashboardUserHasUnread);


            // getValue is null before the LiveData holds a value, so the dot can receive null even
            // when a view model is set.
            if (dashboardUserHasUnread != null) {
                // read dashboardUser.hasUnread.getValue()
                dashboardUserHasUnreadGetValue = dashboardUserHasUnread.getValue();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        com.bp.bpmenz.common.views.BPBottomNavigationView.updateNotificationDot(this.bottomNavigation, dashboardUserHasUnreadGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dashboardUser.hasUnread
      flag 1 (0x2L): dashboardUser
      flag 2 (0x4L): null
    flag mapping end*/
}
