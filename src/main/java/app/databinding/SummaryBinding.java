/*
 * Binds a summary layout through the data binding runtime, with no variables. mapBindings fills a
 * four-slot array that the private constructor hands to the base class, and four extra fields are
 * looked up directly on the root. The dirty-flag methods only record whether a rebind is pending,
 * because executeBindings writes nothing to the views. Static inflate methods create the view and
 * this binding together.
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

public class SummaryBinding extends BaseSummaryBinding {
    /**
     * This field and the three after it come from findViewById on the root, so each is null when
     * the layout has no matching id. They bypass the slot array entirely.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView detailText;

    @androidx.annotation.NonNull
    public final android.widget.Button actionButton;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ids fill slots 1 to 3 and the root takes slot 0, which is why mapBindings is given a size
   * of 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.original_price_text_view, 1);
    sViewsWithIds.put(R.id.line_view, 2);
    sViewsWithIds.put(R.id.discount_amount_text_view, 3);
  }

  @NonNull
  private final ConstraintLayout summaryLayout;

  public SummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the order 3, 2, 1. Slot 0 is kept separately as summaryLayout.
    super(bindingComponent, root, 0
        , (Guideline) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
        this.titleText = root.findViewById(com.bp.bpmenz.R.id.titleText);
        this.subtitleText = root.findViewById(com.bp.bpmenz.R.id.subtitleText);
        this.detailText = root.findViewById(com.bp.bpmenz.R.id.detailText);
        this.actionButton = root.findViewById(com.bp.bpmenz.R.id.actionButton);
    this.summaryLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, then setRootTag records this binding on the root before the first
    // invalidateAll.
    this.summaryLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones starting value with the single bit used here, then asks for a
        // rebind.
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
    // Clears the flags without touching any view, so hasPendingBindings returns false after each
    // pass.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  private  long dirtyFlags = 0xffffffffffffffffL;

    @androidx.annotation.NonNull
    public static SummaryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SummaryBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate inflates the layout and returns the binding for it. When
        // attachToParent is true, the root is also added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.StringIds.view_home_free_fuel_promo_item, parent, attachToParent);
    }
}
