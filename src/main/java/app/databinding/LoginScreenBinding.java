/*
 * Binds a login screen layout that has no data variables. The constructor maps an image, an action
 * bar and a login view by ID into the parent class and clears the root's tag. The dirty-flag
 * methods only record whether the one initial pass has run, and executeBindings writes nothing to
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class LoginScreenBinding extends LoginActionBarBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slots 1–3 come from these IDs; slot 0 is the RelativeLayout root.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(ResourceIds.image, 1);
    viewsWithIds.put(ResourceIds.actionBar, 2);
    viewsWithIds.put(ResourceIds.loginView, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout root;
  private long dirtyFlags = -1;
  public LoginScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root plus the three ID-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private LoginScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (com.bp.bpmenz.common.views.ActionBarView) bindings[2]
      , (com.bp.bpmenz.account.views.LoginView) bindings[3]
      );
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set by the constructor and cleared by executeBindings; no setter in this class sets it
        // again.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, yet true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the entire pass.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
