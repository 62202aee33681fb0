package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public class RowWbcOrderItemEditableBindingImpl extends ContentFrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view's resource id to its fixed slot in the bindings array, so every labelled view
   * lands at the index the private constructor reads.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(AppResourceIds.ResourceIds.firstFrame, 1);
    sViewsWithIds.put(AppResourceIds.ResourceIds.firstLabel, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.secondFrame, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.secondLabel, 4);
    sViewsWithIds.put(AppResourceIds.ResourceIds.contentLayout, 5);
    sViewsWithIds.put(AppResourceIds.ResourceIds.contentImage, 6);
    sViewsWithIds.put(AppResourceIds.ResourceIds.thirdLabel, 7);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourthLabel, 8);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fifthLabel, 9);
    sViewsWithIds.put(AppResourceIds.ResourceIds.separator, 10);
    sViewsWithIds.put(AppResourceIds.ResourceIds.sixthLabel, 11);
    sViewsWithIds.put(AppResourceIds.ResourceIds.trailingImage, 12);
  }

  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll
   * narrows it to bit 1.
   */
  private long dirtyFlags = -1L;

  public RowWbcOrderItemEditableBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 13 slots: index 0 plus the twelve indices assigned in sViewsWithIds,
    // matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    // Locks on this instance, the same monitor executeBindings and hasPendingBindings use, so flag
    // writes and reads never interleave.
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean s  = true;
    return s;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so an invalidateAll arriving afterwards sets
    // them again rather than being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until executeBindings resets the flags to zero.
      if (dirtyFlags != 0x0L) {
        return true;
      }
    }
    return false;
  }

  private RowWbcOrderItemEditableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.view.View) bindings[10]
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
    );
    // Clears frameC's tag before setRootTag tags the root view.
    this.frameC.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, marking the binding dirty and requesting a
    // rebind.
    invalidateAll();
  }

}
