/*
 * Binds a card tile layout: a root, a card, an animation view, a title, a subtitle and a
 * guideline. It holds one variable, the tile's purchase attributes. The constructor maps the
 * inflated tree into a slot array by id, hands the typed views to the parent, clears the tags and
 * marks the binding dirty. The rebind cycle reads only the dirty flag, and executeBindings only
 * clears it, so none of these views is written here.
 */
package app.databinding;

import android.view.View;

import app.res.ResourceIds;

public class CarWashTileBinding2 extends PurchaseCarWashTileBinding {
  /**
   * No included sub-layouts, so mapBindings only has to resolve plain views.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
  private static final android.util.SparseIntArray viewIds;
  static {
    includes = null;
    // Maps each resource id to its slot in the bindings array. Slot 0 is the root, so these fill
    // slots 1 to 5 and need the six-slot array built in the constructor.
    viewIds = new android.util.SparseIntArray();
    viewIds.put(ResourceIds.tile_card, 1);
    viewIds.put(ResourceIds.tile_animation, 2);
    viewIds.put(ResourceIds.title_text, 3);
    viewIds.put(ResourceIds.subtitle_text, 4);
    viewIds.put(ResourceIds.text_guideline, 5);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CarWashTileBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // The 6 is the slot count: the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
  }
  private CarWashTileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable object is watched, so onFieldChange has nothing to
    // react to.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tag stops the root from being picked up again as a binding-tagged view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true until executeBindings resets it.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 42 is accepted. Any other id returns false so the caller can tell it was
    // not handled.
    if (42 == variableId) {
      setAttributes((com.bp.bpmenz.models.dashboard.TileAttributes.PurchaseCarWashAttributes) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setAttributes(@androidx.annotation.Nullable com.bp.bpmenz.models.dashboard.TileAttributes.PurchaseCarWashAttributes Attributes) {
    // Only the reference is stored. No dirty bit is set and no rebind is requested.
    this.attributes = Attributes;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flags is all that is needed to end the pending state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
