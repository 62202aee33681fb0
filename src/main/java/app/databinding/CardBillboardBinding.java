/*
 * Concrete data binding for a card layout with an image, a title and three guidelines, built on
 * GuidelineCardBinding. The public constructor has mapBindings gather the root and six ID'd views
 * into an array. The private constructor hands those views to the superclass and registers the
 * binding on the root. The layout has no variables, so each binding pass only moves mDirtyFlags
 * between set and cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class CardBillboardBinding extends GuidelineCardBinding
{

 private static final ViewDataBinding.IncludedLayouts sIncludes = null;
 /**
  * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is always the root,
  * so the views use slots 1 to 6, and the array size passed below is 7.
  */
 private static final SparseIntArray sViewsWithIds  = new SparseIntArray();
 /**
  * Starts at -1, so hasPendingBindings is true even before the constructor calls invalidateAll.
  * Every read and write is synchronized on this.
  */
 private long mDirtyFlags = -1L;
 @NonNull
 private final ConstraintLayout root;

 static
 {
  sViewsWithIds.put(ResourceIds.cardView,1);
  sViewsWithIds.put(ResourceIds.cardImage,2);
  sViewsWithIds.put(ResourceIds.titleText,3);
  sViewsWithIds.put(ResourceIds.guideline,4);
  sViewsWithIds.put(ResourceIds.startGuideline,5);
  sViewsWithIds.put(ResourceIds.endGuideline,6);
 }

 public CardBillboardBinding(DataBindingComponent bindingComponent,@NonNull View view)
 {
  this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,7,sIncludes,sViewsWithIds));
 }


 @Override
 public void invalidateAll()
 {
  synchronized (this) {
   mDirtyFlags = 1L;
  }
  requestRebind();
 }

 @Override
 protected boolean onFieldChange(int i, Object object, int i1)
 {
  return false;
 }

 @Override
 public boolean setVariable(int i, Object o)
 {
  // Ignores both arguments and reports success for any variable id.
  return true;
 }

 @Override
 protected void executeBindings()
 {
  synchronized (this) {
   mDirtyFlags = 0L;
  }
 }

 @Override
 public boolean hasPendingBindings()
 {
  synchronized (this) {
   return (mDirtyFlags != 0);
  }
 }

 private CardBillboardBinding(DataBindingComponent bindingComponent,View root, Object[] bindings)
 {
  // Each cast reads the slot that sViewsWithIds assigned: 5 and 6 are the start and end
  // guidelines, 4 the middle guideline, 2 the image, 3 the title and 1 the card.
  super(bindingComponent,root,0,(Guideline) bindings[5],
        (Guideline) bindings[6],
        (Guideline) bindings[4],
        (ImageView) bindings[2],
        (TextView) bindings[3],
        (CardView) bindings[1]);
  this.root = (ConstraintLayout) bindings[0];
  // Clears the layout tag that mapBindings read from the root. setRootTag then stores this binding
  // on the root view, and invalidateAll schedules the first binding pass.
  this.root.setTag(null);
  setRootTag(root);
  invalidateAll();
 }

}
