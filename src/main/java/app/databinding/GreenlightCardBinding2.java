/*
 * Binds a card layout to the superclass fields, with no data variables. The layout holds a card
 * view, two images, a text view and four guidelines, and its ConstraintLayout root is kept
 * privately. The public constructor has mapBindings gather nine views. The private one casts them
 * and calls invalidateAll, whose single pending pass executeBindings clears without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public class GreenlightCardBinding2 extends GreenlightCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The slot order here is not the order the constructor passes the views. For example, cardImage
   * is slot 2 but is the second image argument, after cardIcon in slot 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardView, 1);
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardImage, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.secondGuideline, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardIcon, 4);
    sViewsWithIds.put(AppResourceIds.ResourceIds.cardText, 5);
    sViewsWithIds.put(AppResourceIds.ResourceIds.fourthGuideline, 6);
    sViewsWithIds.put(AppResourceIds.ResourceIds.firstGuideline, 7);
    sViewsWithIds.put(AppResourceIds.ResourceIds.thirdGuideline, 8);
  }

  /**
   * invalidateAll sets this to 1 during construction; executeBindings later resets it to 0.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public GreenlightCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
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
    // Every id is reported as set although nothing is stored, since the layout has no variables.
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

  private GreenlightCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Guidelines are read from slots 7, 3, 8 and 6 to give first, second, third and fourth. These
    // slots must stay in step with sViewsWithIds, or a view lands in the wrong field or a cast
    // fails.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (com.bp.bpmenz.common.views.GreenlightTextView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[1]
    );
    // The root comes from slot 0 and must be a ConstraintLayout for this cast to succeed.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
