/*
 * Fills a promo tile from an item view model with two description texts, resolved with the root's
 * context, and an image loaded through ItemViewModel.loadImage. setItem stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock
 * and, when the model or invalidate-all bit is set, reads and writes all three views together. Six
 * binding slots are mapped, with the root RelativeLayout in slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import app.promo.ItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PromoTileBinding extends ImageTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 and 5 come from layout ids; the views with expressions use slots 1 to 3.
    sViewsWithIds.put(ResourceIds.promoThirdImage, 4);
    sViewsWithIds.put(ResourceIds.promoSecondImage, 5);
  }

  // 0x1: view model changed, 0x2: everything invalidated
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  public PromoTileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PromoTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.firstImage.setTag(null);
    // The root is cast to RelativeLayout, so this binding fits only a layout with that root type.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    // Marks everything dirty and calls requestRebind() before the first use.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the invalidate-all bit is left, and both 0x3 masks in executeBindings include it,
        // so all three views are rewritten.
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
    // Id 18 routes to setItem and any other id returns false; a value of another type fails at the
    // cast with ClassCastException.
    if (18 == variableId) {
      setItem((ItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(ItemViewModel viewModel) {
    this.item = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelImageUrl = null;
    java.lang.CharSequence viewModelFirstText = null;
    java.lang.CharSequence viewModelSecondText = null;
    ItemViewModel viewModel = this.item;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null view model leaves both texts null, and those nulls are still written to the
            // views below.
            if (viewModel != null) {
                // read viewModel.getFirstDescription(getRoot().getContext())
                viewModelFirstText = viewModel.getFirstDescription(getRoot().getContext());
                // read viewModel.getSecondDescription(getRoot().getContext())
                viewModelSecondText = viewModel.getSecondDescription(getRoot().getContext());
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ItemViewModel.loadImage(this.firstImage, viewModelImageUrl);
        // The second description is written to firstText and the first description to secondText.
        TextViewBindingAdapter.setText(this.firstText, viewModelSecondText);
        TextViewBindingAdapter.setText(this.secondText, viewModelFirstText);
    }
  }
}
