/*
 * Binds a pump status layout whose only binding work is to turn on auto start for the pump view.
 * The public constructor has mapBindings fill a five-slot array, and the private constructor
 * passes the slots to the base class and keeps the root. invalidateAll sets the single dirty bit,
 * so the next executeBindings calls setAutoStart on pumpView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.R;

import com.bp.bpmenz.common.views.BouncyGreenlightPumpView;

public class PumpStatusBinding extends BasePumpStatusBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Three ids fill slots 2 to 4. Slot 0 is the root, and slot 1 is not matched by id in this map.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.original_price_text_view, 2);
    sViewsWithIds.put(R.id.line_view, 3);
    sViewsWithIds.put(R.id.discount_amount_text_view, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public PumpStatusBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PumpStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go to the base constructor in the order 4, 3, 2, 1.
    super(bindingComponent, root, 0
        , (Guideline) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (BouncyGreenlightPumpView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags on the root and on pumpView once mapBindings has collected the views, and
    // records this binding on the root.
    this.rootLayout.setTag(null);
    this.pumpView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock, then acted on outside it, so an invalidateAll
    // that arrives during the work schedules another pass instead of being lost. Example: after
    // construction dirtyFlags is 0x1, so the first pass calls setAutoStart once; a later pass with
    // no new invalidate sees 0 and skips the call.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      BouncyGreenlightPumpView.setAutoStart(this.pumpView, true);
    }
  }

  private  long dirtyFlags = 0xffffffffffffffffL;
}
