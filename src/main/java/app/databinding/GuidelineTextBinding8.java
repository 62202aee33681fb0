/*
 * Concrete data binding for a ConstraintLayout with a title, a subtitle and a guideline, built on
 * GuidelinePairBinding. mapBindings places the root in slot 0 and the three views in slots 1 to 3
 * according to sViewsWithIds. The private constructor hands them to the superclass and attaches
 * the binding to the root view. Since no variables exist, executeBindings only clears the dirty
 * flag.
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

public class GuidelineTextBinding8 extends GuidelinePairBinding
{

 private static final ViewDataBinding.IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds  = new SparseIntArray();
 private long mDirtyFlags = -1L;
 @NonNull
 private final ConstraintLayout root;

 static
 {
  sViewsWithIds.put(ResourceIds.titleText,1);
  sViewsWithIds.put(ResourceIds.subtitleText,2);
  sViewsWithIds.put(ResourceIds.guideline,3);
 }

 public GuidelineTextBinding8(DataBindingComponent bindingComponent,@NonNull View view)
 {
  // The count 4 is one slot for the root plus the three IDs registered in sViewsWithIds.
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
  // Every variable id is reported as set, even though this layout has none to store.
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

 private GuidelineTextBinding8(DataBindingComponent bindingComponent,View root, Object[] bindings)
 {
  // The argument order is guideline, subtitle, title, which is the reverse of their slot numbers.
  super(bindingComponent,root,0,(Guideline) bindings[3],
        (TextView) bindings[2],
        (TextView) bindings[1]);
  this.root = (ConstraintLayout) bindings[0];
  this.root.setTag(null);
  setRootTag(root);
  invalidateAll();
 }

}
