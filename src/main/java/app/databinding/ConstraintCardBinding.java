/*
 * Binds a drawer menu item to a card, sending its icon resource to the first image and its title
 * to the first text. setCardItem stores the item, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings clears the flags under the lock, reads both values when the item or
 * invalidate-all bit is set, and writes them. The root from slot 0 is handed to the superclass as
 * one of its ConstraintLayout views, beside the container found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import app.drawer.DrawerMenuItem;
import app.ui.MarkdownBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ConstraintCardBinding extends ItemCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
  	sViewsWithIds.put(ResourceIds.container, 3);
  	sViewsWithIds.put(ResourceIds.secondText, 4);
  	sViewsWithIds.put(ResourceIds.secondImage, 5);
  }

  // 0x1: card item changed, 0x2: everything invalidated
  private long mDirtyFlags = -1L;

  public ConstraintCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ConstraintCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[1]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    // Clears the tags used to find these views before the root is tagged with this binding and the
    // first bind is scheduled.
    this.firstImage.setTag(null);
    this.innerContainer.setTag(null);
    this.firstText.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit and then calls requestRebind().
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 19 is the only one accepted; any other id returns false, and a value of another
    // type throws ClassCastException at the cast.
    if (19 == variableId) {
      setCardItem((DrawerMenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCardItem(DrawerMenuItem viewModel) {
    this.cardItem = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelIconRes = 0;
    java.lang.String viewModelTitle = null;
    DrawerMenuItem viewModel = this.cardItem;

    // Both blocks use 0x3, so either setCardItem (0x1) or invalidateAll (0x2) rereads and rewrites
    // both views; a null item passes icon 0 and a null title.
    if ((dirtyFlags & 0x3L) != 0) {



            if (viewModel != null) {
                // read viewModel.getIconRes()
                viewModelIconRes = viewModel.getIconDrawableRes();
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitleStringRes();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        MarkdownBindings.setImageResource(this.firstImage, viewModelIconRes);
        TextViewBindingAdapter.setText(this.firstText, viewModelTitle);
    }
  }
}
