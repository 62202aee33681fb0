/*
 * Concrete binding that shows one drawer menu item as an icon and a title. setItem, or setVariable
 * with id 19, stores the item, sets dirty bit 0x1 and schedules a rebind. executeBindings then
 * reads the icon and title from the item and pushes them to iconView and titleView. invalidateAll
 * uses bit 0x2, so a full rebind also runs the same branch.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ResourceIds;

public class ItemDataBinding extends IconTextPairBaseBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the subtitle is mapped by id, at index 3. Indexes 0 to 2 are filled by mapBindings from
    // the layout's other bound views.
    sViewsWithIds.put(ResourceIds.itemSubtitle, 3);
  }

  public ItemDataBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Four slots: container, icon, title and subtitle, in the order the private constructor casts
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags of the three bound views once mapBindings has captured them.
    this.container.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Any other id is rejected with false, leaving the item unchanged.
    if (19 == variableId) {
        setItem((app.drawer.DrawerMenuItem) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setItem(app.drawer.DrawerMenuItem Item) {
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 19 before the rebind is queued.
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a setItem that arrives during this pass sets
    // fresh bits and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    app.drawer.DrawerMenuItem item = this.item;
    java.lang.String itemTitle = null;
    // Defaults used when item is null: the icon gets resource 0 and the title gets null.
    int itemIconRes = 0;

    // Mask 0x3 covers both the item bit and the invalidate-all bit. For example, after
    // construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so the views are bound even
    // before any item is set.
    if ((dirtyFlags & 0x3L) != 0) {



            if (item != null) {
                // read item.iconRes
                itemIconRes = item.getIconDrawableRes();
                // read item.title
                itemTitle = item.getTitleStringRes();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        app.ui.MarkdownBindings.setImageResource(this.iconView, itemIconRes);
        TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
