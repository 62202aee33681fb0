/*
 * Binds a layout of one image and three text views to the superclass fields and keeps its
 * ConstraintLayout root privately, with no data variables. mapBindings fills five slots. The
 * private constructor casts slots 1 to 4 into the superclass and slot 0 into rootLayout.
 * invalidateAll then marks one pending pass, which executeBindings clears without binding
 * anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public class FourTextBinding extends ImageThreeTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 4 come from these ids in the same order they are passed to the superclass; slot 0
   * is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourTextImage, 1);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourTextFirst, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourTextSecond, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourTextThird, 4);
  }

  /**
   * invalidateAll sets this to 1 during construction, so hasPendingBindings is true until the
   * first executeBindings.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FourTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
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
    // Every id is reported as set even though no variable exists to store.
    boolean s  = true;
    return s;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0x0L) {
        return true;
      }
    }
    return false;
  }

  private FourTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
    );
    // The root fills slot 0 of the array. The cast throws if the layout's root is not a
    // ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
