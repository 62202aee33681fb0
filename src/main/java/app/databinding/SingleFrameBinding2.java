/*
 * Holds a frame layout and its title text view and binds no data. The public constructor maps the
 * layout into two slots, the root FrameLayout in 0 and the title in 1, and passes both to the
 * parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

/**
 *  Concrete data binding for {@link TitleFrameBinding}; it binds no variables.
 */
public class SingleFrameBinding2 extends TitleFrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, so hasPendingBindings is true until the first executeBindings resets it.
   */
  private long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResourceIds.ResourceIds.frame_title, 1);
  }

  /**
   * Maps the views of {@code root} and binds them.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   */
  public SingleFrameBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variable, Object variableValue) {

                return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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

  private SingleFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[0]);
    // Clears the tag left on the container view during mapping, before setRootTag attaches this
    // binding to root.
    this.container.setTag(null);
    setRootTag(root);
    // Sets bit 0 and requests a rebind; hasPendingBindings stays true until executeBindings clears
    // it.
    invalidateAll();
  }
}
