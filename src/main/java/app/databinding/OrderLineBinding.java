/*
 * Maps the order line layout's views and keeps a two-bit dirty mask. Each executeBindings pass
 * copies the line's title, formatted price and quantity text into three TextViews. Setting a line
 * sets 0x1 and invalidateAll sets 0x2, and either bit rewrites all three texts because they come
 * from one object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bp.bpmenz.models.alnolio.ordering.PelneRoTransaction;

/**
 * Binds one PelneRoTransaction.OrderLine to the title, price and quantity texts. It observes
 * no LiveData, so it changes only when setOrderLine is called again.
 */
public class OrderLineBinding extends PelneRoLineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is found by ID, at index 4 of the five-slot bindings array. Indices 0
        // to 3 hold the root and the three text views whose tags are cleared below.
        sViewsWithIds.put(ResourceIds.guideline, 4);
    }

    @NonNull
    private final
    androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public OrderLineBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderLineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData slots, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.quantityView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Like 0x1 it falls inside the 0x3 mask, so the first pass
            // binds all three texts.
            mDirtyFlags = 2;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every reported change is ignored and no rebind is requested.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is handled, the same id setOrderLine passes to
        // notifyPropertyChanged; any other id returns false.
        if (24 == variableId) {
            setOrderLine((PelneRoTransaction.OrderLine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderLine(@Nullable PelneRoTransaction.OrderLine OrderLine) {
        // Null is accepted, and the next pass then passes null for all three texts.
        this.orderLine = OrderLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setOrderLine call during the pass
        // sets 0x1 again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PelneRoTransaction.OrderLine orderLine0 = null;
        String orderLineGetTitle = null;
        String orderLineGetQuantityText = null;
        String orderLineGetFormattedPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // Reading the field once keeps all three getters on the same line object even if
            // setOrderLine runs mid-pass.
            orderLine0 = orderLine;
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderLine0 != null) {
                    // read orderLine.getTitle()
                    orderLineGetTitle = orderLine0.getTitle();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderLine0 != null) {
                    // read orderLine.getFormattedPrice()
                    orderLineGetFormattedPrice = orderLine0.getFormattedPrice();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderLine0 != null) {
                    // read orderLine.getQuantityText()
                    orderLineGetQuantityText = orderLine0.getQuantityText();
                }
            }
        }
        // All three texts are rewritten together whenever either bit is set; no text has a bit of
        // its own.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, orderLineGetTitle);
            TextViewBindingAdapter.setText(this.priceView, orderLineGetFormattedPrice);
            TextViewBindingAdapter.setText(this.quantityView, orderLineGetQuantityText);
        }
    }
}
