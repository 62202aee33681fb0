/*
 * Binds a card layout to the superclass fields, with no data variables. The layout holds a card
 * view, two images, a text view and four guidelines, and its ConstraintLayout root is kept in
 * rootLayout. The public constructor has mapBindings fill nine slots. The private one casts them
 * into the superclass and rootLayout and queues one rebind. That pass only clears the dirty flag,
 * after which hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public class GreenlightCardAltBinding2 extends GreenlightCardAltBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Eight ids fill slots 1 to 8; the root takes slot 0 of the nine requested by the public
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardView, 1);
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardIcon, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardText, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourthGuideline, 4);
    sViewsWithIds.put(AppResourceIds.ResourceIds.firstGuideline, 5);
    sViewsWithIds.put(AppResourceIds.ResourceIds.thirdGuideline, 6);
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardImage, 7);
    sViewsWithIds.put(AppResourceIds.ResourceIds.secondGuideline, 8);
  }

  /**
   * invalidateAll in the constructor overwrites this with 1, so one pass is pending until
   * executeBindings zeroes it.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public GreenlightCardAltBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any id is reported as set, since the layout declares no variables.
    boolean s  = true;
    return s;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0x0L) {
        return true;
      }
    }
    return false;
  }

  private GreenlightCardAltBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Guideline slots are passed out of numeric order, 5, 8, 6, 4, to match the superclass
    // parameters, first to fourth. A renumbered id must be changed in both places, or the wrong
    // view or a ClassCastException results.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (com.bp.bpmenz.common.views.GreenlightTextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[1]
    );
    // Slot 0 is the root; the cast throws if the layout root is not a ConstraintLayout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
