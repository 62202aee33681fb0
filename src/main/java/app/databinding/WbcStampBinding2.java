/*
 * Binds the accumulating stamp card. mapBindings resolves the card root and two id-mapped children
 * into a three-slot array, and the constructor hands the stamp layout and icon to the superclass.
 * setModel stores the model and marks it dirty. executeBindings only clears the flags and writes
 * nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.StampLayout;
import com.bp.bpmenz.models.rewards.RewardsTile;

import app.res.ResourceIds;

/**
 * Binding for the accumulating stamp card. The stamp layout and icon are looked up by id; the
 * model is stored for the view that fills the stamps.
 */
public class WbcStampBinding2 extends WbcStampBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The icon goes to slot 1 and the stamp layout to slot 2, while slot 0 holds the root card.
    sViewsWithIds.put(ResourceIds.wbcStampIcon, 1);
    sViewsWithIds.put(ResourceIds.stampLayout, 2);
  }

  // 0x1: model changed, 0x2: everything invalidated
  private long mDirtyFlags = -1L;

  @NonNull
  private final CardView cardView;

  public WbcStampBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WbcStampBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (StampLayout) bindings[2]
        , (ImageView) bindings[1]
        );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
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
        // Any nonzero flag counts as pending, including the initial -1.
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
    // Only variable id 26 is accepted. The cast throws a ClassCastException for any other tile
    // type.
    if (26 == variableId) {
      setModel((RewardsTile.Loyalty.WBC.Accumulating) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(RewardsTile.Loyalty.WBC.Accumulating model) {
    this.model = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    // requestRebind schedules executeBindings, which for this card only resets mDirtyFlags.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
