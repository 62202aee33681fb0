/*
 * Binds a frame layout that holds two image views, using the data binding runtime with no
 * variables to bind. The public constructor has mapBindings collect the views into a three-slot
 * array, and the private constructor hands those slots to the base class. The dirty-flag methods
 * then only track whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.R;

public class ImageFrameBinding extends BaseImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps preview_view to slot 1 and scan_frame to slot 2. Slot 0 is the root, which is why
   * mapBindings is given a size of 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.preview_view, 1);
    sViewsWithIds.put(R.id.scan_frame, 2);
  }

  public ImageFrameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 1, 2 and 0 to the base class, in that order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[0]
        );
    // Clears the frame's tag and records the binding on the root, then invalidateAll schedules the
    // first rebind.
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one flag bit is used here. This call from the constructor replaces the field's
        // all-ones starting value.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a rebind only clears the flags, after which hasPendingBindings
      // returns false.
      this.dirtyFlags = 0;
    }
  }

  private  long dirtyFlags = 0xffffffffffffffffL;
}
