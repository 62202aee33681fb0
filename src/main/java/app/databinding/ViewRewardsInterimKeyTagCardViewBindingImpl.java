/*
 * Binds an expandable card layout of eleven views (a ConstraintLayout root plus frame, header,
 * title, text, card, three icons, content and expandable layout) to its superclass, with no
 * variables or observed fields. The public constructor maps the views by ID into an array. The
 * private constructor casts each slot to its view type, passes them up and calls invalidateAll to
 * request a first rebind. After that, executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.GreenlightTextView;
import com.skydoves.expandablelayout.ExpandableLayout;

import app.res.AppResourceIds;

/**
 *  Concrete data binding for {@link ExpandableCardBinding}; it binds no variables.
 */
public class ViewRewardsInterimKeyTagCardViewBindingImpl extends ExpandableCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Every bit is set (-1), which keeps hasPendingBindings true until the first executeBindings
   * clears it.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout root;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_frame, 1);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_header, 2);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_title, 3);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_text, 4);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_card, 5);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_first_icon, 6);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_second_icon, 7);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_third_icon, 8);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_content, 9);
    sViewsWithIds.put(AppResourceIds.ResourceIds.expandable_layout, 10);
  }

  /**
   * Maps the views of {@code root} and binds them.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   */
  public ViewRewardsInterimKeyTagCardViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: slot 0 for the root plus slots 1 to 10 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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

                // Accepts any variable id and returns true without storing anything, since nothing
                // in this class reads a variable.
                return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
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

  private ViewRewardsInterimKeyTagCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass's parameter order, not slot order; for example, slot 5
    // (the card) comes first and slot 1 (the frame) sixth. Each cast must match the view found
    // under that slot's ID, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0, (CardView) bindings[5], (ImageView) bindings[8],
        (ConstraintLayout) bindings[2], (ImageView) bindings[6], (ImageView) bindings[7],
        (FrameLayout) bindings[1], (TextView) bindings[3], (GreenlightTextView) bindings[4],
        (ExpandableLayout) bindings[10], (ConstraintLayout) bindings[9]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
