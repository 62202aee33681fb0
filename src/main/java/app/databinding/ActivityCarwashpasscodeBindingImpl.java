/*
 * Wires a three-view layout (a LinearLayout root, an action bar and a passcode view) into its
 * binding superclass, with no variables or observed fields. The public constructor gets the views
 * from mapBindings. The private constructor hands them up and calls invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings then only clears the flag, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

import com.bp.bpmenz.account.views.PasscodeView;
import com.bp.bpmenz.common.views.ActionBarView;

/**
 *  Concrete data binding for {@link PasscodeScreenBinding}; it binds no variables.
 */
public class ActivityCarwashpasscodeBindingImpl extends PasscodeScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
   * runs.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout actionLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the array that mapBindings returns; slot 0 is the root, so the
    // array size of 3 below covers slots 0 to 2.
    sViewsWithIds.put(AppResourceIds.ResourceIds.action_bar, 1);
    sViewsWithIds.put(AppResourceIds.ResourceIds.passcode_view, 2);
  }

  /**
   * Maps the views of {@code root} and binds them.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   */
  public ActivityCarwashpasscodeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

  private ActivityCarwashpasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (PasscodeView) bindings[2], (ActionBarView) bindings[1]);
    this.actionLayout = (LinearLayout) bindings[0];
    this.actionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
