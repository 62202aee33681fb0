/*
 * Binds a two-text layout with a guideline: a root, a title, a subtitle and the guideline. It has
 * no bound variables. The constructor resolves the views by id into a four-slot array, passes them
 * to the parent and requests an initial rebind. After that, only the dirty flag changes, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import app.res.ResourceIds;

public class GuidelineTextBinding4 extends TwoTextGuidelineBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
  private static final android.util.SparseIntArray viewIds;
  static {
    includes = null;
    viewIds = new android.util.SparseIntArray();
    // Slot 0 is the root, so the title, subtitle and guideline take slots 1 to 3.
    viewIds.put(ResourceIds.title_text, 1);
    viewIds.put(ResourceIds.subtitle_text, 2);
    viewIds.put(ResourceIds.text_guideline, 3);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public GuidelineTextBinding4(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // The 4 covers the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
  }
  private GuidelineTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tag keeps the root from being treated as a binding-tagged view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no variable needs its own flag.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
      // Every variable id is reported as handled, though nothing is stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no variables, executing bindings only ends the pending state.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
