/*
 * Binds a linear list item that has no variables and no observed data. The constructor takes the
 * root and two image views plus a label from a four-slot array and hands the three views to
 * SecondaryIconBinding. The dirty flag only records whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class LinearItemBinding extends SecondaryIconBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 are read by index in the private constructor, so these numbers must match it.
    sViewsWithIds.put(ResourceIds.itemIcon, 1);
    sViewsWithIds.put(ResourceIds.itemSecondaryIcon, 2);
    sViewsWithIds.put(ResourceIds.itemLabel, 3);
  }

  @NonNull
  private final LinearLayout linearRoot;

  private long mDirtyFlags = -1L;

  public LinearItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because no view depends on data; it only keeps hasPendingBindings
      // true until the next pass.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object parameters) {
    // Returns true for any id without storing anything, since this binding declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views, so a pass only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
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

  private LinearItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because nothing is observed, which matches onFieldChange returning
    // false for every input.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );


    this.linearRoot = (android.widget.LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

}
