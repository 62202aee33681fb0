/*
 * Shows the primary text of a car wash empty loyalty state in a stamp card. setEmptyState stores
 * the state, raises bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock and, when the state or invalidate-all bit is set, reads the text and renders it
 * through MarkdownBindings.mdText. The constructor maps a 4-slot bindings array and starts with a
 * full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.StampLayout;
import com.bp.bpmenz.models.rewards.RewardsTile;

import app.res.ResourceIds;
import app.ui.MarkdownBindings;

public class CarWashStampBinding4 extends CarWashStampBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.carWashStampIcon, 2);
    sViewsWithIds.put(ResourceIds.stampLayout, 3);
  }

  // 0x1: empty state changed, 0x2: everything invalidated
  private long mDirtyFlags = -1L;

  @NonNull
  private final CardView cardView;

  public CarWashStampBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CarWashStampBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (StampLayout) bindings[3]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    // The root is cast to CardView, so this binding fits only a layout whose root is a CardView.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.stampText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing leaves only 0x2, which the 0x3 mask in executeBindings
        // still matches, so the text is refreshed.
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
    // Id 6 is the only variable handled here and any other id returns false; a value of another
    // type throws ClassCastException at the cast.
    if (6 == variableId) {
      setEmptyState((RewardsTile.Loyalty.CarWash.Empty) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEmptyState(RewardsTile.Loyalty.CarWash.Empty emptyState) {
    this.emptyState = emptyState;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String emptyStateStampText = null;
    RewardsTile.Loyalty.CarWash.Empty emptyState = this.emptyState;

    // Both tests use 0x3, covering the state bit and invalidate-all, so they always agree; a null
    // state passes null text to mdText.
    if ((dirtyFlags & 0x3L) != 0) {



            if (emptyState != null) {
                // read emptyState.getPrimaryText()
                emptyStateStampText = emptyState.getPrimaryText();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        MarkdownBindings.mdText(this.stampText, emptyStateStampText);
    }
  }
}
