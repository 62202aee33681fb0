/*
 * Binds a PaymentMethod to a row layout that holds an icon and a title. Setting the payment method
 * marks bit 1 dirty and requests a rebind. executeBindings later reads and clears the flags under
 * the lock, then pushes the method's label resource id and name to the two views. invalidateAll
 * sets bit 2 to force a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.MarkdownBindings;

import com.bp.bpmenz.models.account.PaymentMethod;

public class ItemPaymentMethodViewBindingImpl extends PaymentMethodItemBinding {
   private long dirtyFlags;
   @NonNull
   private final ConstraintLayout rootLayout;
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds;

   static {
      includes = (ViewDataBinding.IncludedLayouts) null;
      viewsWithIds = (SparseIntArray) null;
   }

   public ItemPaymentMethodViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings gathers 3 views from the root: index 0 is the root layout, 1 the icon and 2
      // the title, matching the casts in the private constructor.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
   }

   private ItemPaymentMethodViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
      // All bits start set until invalidateAll below replaces them with 2.
      dirtyFlags = -1L;
      this.icon.setTag((Object) null);
      rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag((Object) null);
      this.title.setTag((Object) null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Plain assignment drops any pending bit 1, but 2 still passes the mask of 3 in
         // executeBindings, so every view is refreshed.
         dirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return dirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (27 == variableId) {
         setPaymentMethod((PaymentMethod) variable);
      } else {
         // Returning false tells the caller this layout does not use that variable id.
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setPaymentMethod(PaymentMethod paymentMethod) {
      this.paymentMethod = paymentMethod;
      synchronized (this) {
         // OR keeps bits already pending, such as a full invalidate, in place.
         dirtyFlags |= 1L;
      }

      notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         // Clearing inside the same lock means a setter called during binding sets fresh bits for
         // the next pass instead of being lost.
         this.dirtyFlags = 0L;
      }

      PaymentMethod method = paymentMethod;
      int labelResId = 0;
      java.lang.String paymentName = null;
      // Mask 3 covers bit 1 (method changed) and bit 2 (full invalidate). For example, flags 2 & 3
      // = 2, which is non-zero, so both views update.
      long dirtyFlagsFinal = dirtyFlags & 3L;
      // With a null method the icon gets resource id 0 and the title null.
      if (dirtyFlagsFinal != 0L && method != null) {
         paymentName = method.getName();
         labelResId = method.getLabelResId();
      }
      if (dirtyFlagsFinal != 0L) {
         MarkdownBindings.setImageResource(this.icon, labelResId);
         TextViewBindingAdapter.setText(this.title, paymentName);
      }
   }
}
