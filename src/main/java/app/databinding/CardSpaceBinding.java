/*
 * Binds a receipt card layout and fills its subtitle with a fixed string resource. The constructor
 * maps the layout into eight slots, passes them to the parent, then calls invalidateAll to mark
 * bit 0 dirty. executeBindings clears the flags under the instance lock and writes the text only
 * when that bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextViewAdapters;

import app.res.AppResourceIds;

/**
 *  Concrete data binding for {@link ReceiptCardBinding}; it only sets the subtitle text.
 */
public class CardSpaceBinding extends ReceiptCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, with every bit set, so the binding reports pending work even before the
   * constructor's invalidateAll narrows it to bit 0.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout root;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the array returned by mapBindings; receipt_card goes to slot 2,
    // which the private constructor casts to CardView. Slot 0 is the root, and slot 1 has no id
    // entry here.
    sViewsWithIds.put(AppResourceIds.ResourceIds.receipt_card, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.receipt_start_icon, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.receipt_separator, 4);
    sViewsWithIds.put(AppResourceIds.ResourceIds.receipt_end_icon, 5);
    sViewsWithIds.put(AppResourceIds.ResourceIds.receipt_text, 6);
    sViewsWithIds.put(AppResourceIds.ResourceIds.receipt_space, 7);
  }

  /**
   * Maps the views of {@code root} and binds them.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   */
  public CardSpaceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a later invalidateAll sets bit 0 again and
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        TextViewAdapters.bindText(this.subtitleText, this.subtitleText.getResources().getString(AppResourceIds.StringIds.receipt_subtitle));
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

  private CardSpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[2], (ImageView) bindings[3],
        (ImageView) bindings[5], (Space) bindings[7], (TextView) bindings[6],
        (TextView) bindings[1], (View) bindings[4]);
    this.root = (ConstraintLayout) bindings[0];
    // Clears the tags left on these views by layout mapping; setRootTag then attaches this binding
    // to root.
    this.root.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
