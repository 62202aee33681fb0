/*
 * Binds a layout of cards, texts, icons and groups that has no data variables. The constructor
 * maps the seventeen ID-bearing views plus the root into the parent class's fields. The dirty-flag
 * methods only track whether the initial pass has run. executeBindings pushes nothing into the
 * views, so what they show comes from the layout or from code that uses the views directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class DashboardCardsBinding extends BillboardBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Keys are view IDs and values are slots in the bindings array; slot 0 is the root, which needs
   * no entry here.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(ResourceIds.card, 1);
    viewsWithIds.put(ResourceIds.image, 2);
    viewsWithIds.put(ResourceIds.billboard, 3);
    viewsWithIds.put(ResourceIds.titleText, 4);
    viewsWithIds.put(ResourceIds.subtitleText, 5);
    viewsWithIds.put(ResourceIds.valueText, 6);
    viewsWithIds.put(ResourceIds.labelText, 7);
    viewsWithIds.put(ResourceIds.icon, 8);
    viewsWithIds.put(ResourceIds.firstGroup, 9);
    viewsWithIds.put(ResourceIds.trailingIcon, 10);
    viewsWithIds.put(ResourceIds.messageText, 11);
    viewsWithIds.put(ResourceIds.secondGroup, 12);
    viewsWithIds.put(ResourceIds.divider, 13);
    viewsWithIds.put(ResourceIds.leadingIcon, 14);
    viewsWithIds.put(ResourceIds.hintText, 15);
    viewsWithIds.put(ResourceIds.space, 16);
    viewsWithIds.put(ResourceIds.contentGroup, 17);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;
  private long dirtyFlags = -1;
  public DashboardCardsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: the root at 0 and the ID-mapped views at 1–17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
  }
  private DashboardCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[1]
      , (androidx.constraintlayout.widget.Group) bindings[17]
      , (androidx.constraintlayout.widget.Group) bindings[9]
      , (androidx.constraintlayout.widget.Group) bindings[12]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageView) bindings[2]
      , (com.bp.bpmenz.aasmartfuel.views.BillboardViewNew) bindings[3]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.Space) bindings[16]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ImageView) bindings[10]
      , (android.view.View) bindings[13]
      );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Only the root's tag is cleared; every other view is mapped through its ID.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag this binding has; it is set here by the constructor and cleared by the
        // first executeBindings.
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
    // No variables exist, yet every id is reported as set because variableSet is never changed.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass, which makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
