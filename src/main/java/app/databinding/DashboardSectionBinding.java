/*
 * Concrete binding for a dashboard section layout with no variables. It maps thirteen id-mapped
 * views into the DashboardBaseBinding fields and never writes anything to them. Construction runs
 * mapBindings over a 14-slot array, where slot 0 is the root ConstraintLayout and slots 1 to 13
 * are the ids registered in sViewsWithIds. Its dirty-flag cycle is minimal: invalidateAll sets bit
 * 0x1 and executeBindings only clears the flags.
 */
package app.databinding;

import android.view.View;

import app.res.ResourceIds;

public class DashboardSectionBinding extends DashboardBaseBinding {
  /**
   * No included layouts are passed to mapBindings.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its index in the bindings array. These numbers must match the casts in
    // the private constructor; for example, sectionCard at 3 is cast to CardView.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ResourceIds.sectionHeader, 1);
    sViewsWithIds.put(ResourceIds.sectionTitle, 2);
    sViewsWithIds.put(ResourceIds.sectionCard, 3);
    sViewsWithIds.put(ResourceIds.sectionCardText, 4);
    sViewsWithIds.put(ResourceIds.sectionCardSubtext, 5);
    sViewsWithIds.put(ResourceIds.sectionScroll, 6);
    sViewsWithIds.put(ResourceIds.sectionScrollContent, 7);
    sViewsWithIds.put(ResourceIds.sectionLabel, 8);
    sViewsWithIds.put(ResourceIds.sectionView, 9);
    sViewsWithIds.put(ResourceIds.sectionIcon, 10);
    sViewsWithIds.put(ResourceIds.sectionIconText, 11);
    sViewsWithIds.put(ResourceIds.sectionSpace, 12);
    sViewsWithIds.put(ResourceIds.sectionGroup, 13);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DashboardSectionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // 14 is the array size: the root at index 0 plus the thirteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DashboardSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable is registered.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.constraintlayout.widget.Group) bindings[13]
        , (android.widget.HorizontalScrollView) bindings[6]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.Space) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[9]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapBindings has captured it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which discards the all-ones initial value.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to bind, the pass only resets the flags, after which hasPendingBindings
        // returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
