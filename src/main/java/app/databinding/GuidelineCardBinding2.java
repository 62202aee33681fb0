/*
 * Concrete data binding for a ConstraintLayout holding a title, a subtitle and a guideline, built
 * on GuidelineTextBinding7. The public constructor has mapBindings fill a four-slot array, with
 * the root at 0 and the views at 1 to 3. The private constructor passes the views up, clears the
 * root tag and registers the binding on the root. There are no variables, so binding work is
 * limited to the mDirtyFlags cycle.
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

import app.res.ResourceIds;

public class GuidelineCardBinding2 extends GuidelineTextBinding7
{

 private static final ViewDataBinding.IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds  = new SparseIntArray();
 /**
  * Stays non-zero, first -1 and then 1, until executeBindings resets it to 0; 0 is the only value
  * for which hasPendingBindings returns false.
  */
 private long mDirtyFlags = -1L;
 @NonNull
 private final ConstraintLayout root;

 static
 {
  sViewsWithIds.put(ResourceIds.titleText,1);
  sViewsWithIds.put(ResourceIds.subtitleText,2);
  sViewsWithIds.put(ResourceIds.guideline,3);
 }

 public GuidelineCardBinding2(DataBindingComponent bindingComponent,@NonNull View view)
 {
  this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,4,sIncludes,sViewsWithIds));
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

 private GuidelineCardBinding2(DataBindingComponent bindingComponent,View root,Object[] bindings)
 {
  // The views are passed in reverse slot order: the guideline from slot 3, the subtitle from slot
  // 2 and the title from slot 1.
  super(bindingComponent,root,0,(Guideline) bindings[3],
        (TextView) bindings[2],
        (TextView) bindings[1]);
  this.root = (ConstraintLayout) bindings[0];
  this.root.setTag(null);
  setRootTag(root);
  invalidateAll();
 }

}
