/*
 * Concrete binding that fills the RecyclerScreenBinding2 fields from a five-slot view array and
 * keeps one TextView, label, showing the title of a TransactionsViewModel. Setting the model marks
 * a dirty bit and requests a rebind; executeBindings later reads the model's title and writes it
 * to label. A long of dirty bits, guarded by synchronizing on this, records what changed between
 * passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.AppResourceIds;
import app.transactions.all.TransactionsViewModel;

public class RecyclerBinding extends RecyclerScreenBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps child ids to slots in the array returned by mapBindings. Slots 0 and 1 are not listed
    // here; the constructor uses slot 0 as the root LinearLayout and slot 1 as a TextView.
    sViewsWithIds.put(AppResourceIds.ResourceIds.recycler_list, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.recycler_image, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.recycler_secondary_image, 4);
  }

  @NonNull
  private final LinearLayout rootLayout;
  // dirty flags: 0x1 model, 0x2 all bindings
  private long mDirtyFlags = -1L;

  public RecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RecyclerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Tags are cleared only after mapBindings, called in the delegating constructor, has already
    // placed the views in the array.
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending model bit is replaced by the all-bindings bit 0x2.
        // executeBindings treats 0x2 as covering the model too.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (45 == variableId) {
      setModel((TransactionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(TransactionsViewModel model) {
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are read and cleared together under the lock. A setModel call that arrives while
      // bindings run therefore sets a fresh bit for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String modelTitle = null;
    TransactionsViewModel model = this.model;

    // Mask 0x3 matches either a model change or a full invalidation. With a null model, label is
    // set to null text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (model != null) {
            modelTitle = model.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.label, modelTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
}
