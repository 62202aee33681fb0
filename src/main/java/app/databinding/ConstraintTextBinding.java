/*
 * Concrete data binding for a ConstraintLayout with a primary and a secondary text, built on
 * TextPairBinding. mapBindings fills a three-slot array with the root at 0 and the two texts at 1
 * and 2, following sViewsWithIds. With no variables, each binding pass only sets and clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ConstraintTextBinding extends TextPairBinding {

 private static final ViewDataBinding.IncludedLayouts sIncludes = null;
 private static final SparseIntArray sViewsWithIds  = new SparseIntArray();

 /**
  * -1 means pending until the first executeBindings; invalidateAll sets 1 and executeBindings
  * resets it to 0.
  */
 private long mDirtyFlags = -1L;

 static
 {
  sViewsWithIds.put(ResourceIds.primaryText,1);
  sViewsWithIds.put(ResourceIds.secondaryText,2);
 }

 public ConstraintTextBinding (DataBindingComponent bindingComponent, @NonNull View view )
 {
  this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,3,sIncludes,sViewsWithIds));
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

 private ConstraintTextBinding(DataBindingComponent bindingComponent,View root,Object[] bindings)
 {
  super(bindingComponent,root,0,(ConstraintLayout) bindings[0],
        (TextView) bindings[1],
        (TextView) bindings[2]);
  // rootLayout is inherited from TextPairBinding and was set from slot 0. Clearing its tag removes
  // the marker that mapBindings used, before setRootTag attaches this binding to root.
  rootLayout.setTag(null);
  setRootTag(root);
  invalidateAll();
 }

}
