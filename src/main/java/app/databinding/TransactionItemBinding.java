/*
 * Binds a TransactionIndex to a transaction row: two icons and four texts come from the
 * transaction, while three other views are only located. setTransaction or setVariable stores the
 * model, sets a dirty bit and requests a rebind. executeBindings snapshots and clears the bits,
 * reads the values from the transaction and its payment method, and pushes them to the views
 * through MarkdownBindings and TextViewBindingAdapter. A null transaction or payment method leaves
 * the matching values null or zero, and they are still applied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.MarkdownBindings;
import com.bp.bpmenz.models.transactions.TransactionIndex;

public class TransactionItemBinding extends TransactionDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 9 are views found by id with no expressions; slots 0 to 6 are the root and
        // the six tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.R.id.transactionContent, 7);
        sViewsWithIds.put(app.R.id.transactionImage, 8);
        sViewsWithIds.put(app.R.id.transactionIcon, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public TransactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 through 9, matching the highest id slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransactionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows superclass parameter order, not slot order; swapping two ImageViews or two
        // TextViews here would still compile and bind values to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass pushes values even when no transaction has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it falls inside the 0x3 mask, so on its own it makes
                // the pass read and apply every value.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 44 is the same id that setTransaction passes to notifyPropertyChanged; any other id
        // returns false without storing anything.
        if (44 == variableId) {
            setTransaction((TransactionIndex) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransaction(TransactionIndex Transaction) {
        this.mTransaction = Transaction;
        synchronized(this) {
            // Bit 0x1 records a changed transaction; ORing keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter racing with this pass
            // raises new bits and another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionIndex transaction = mTransaction;
        java.lang.Integer transactionPaymentMethodIcon = null;
        TransactionIndex.TransactionPaymentMethod transactionPaymentMethod = null;
        // Being a primitive, this stays 0 rather than null when there is no transaction, unlike
        // the Integer payment method icon.
        int transactionTypeIcon = 0;
        java.lang.String transactionPaymentMethodName = null;
        java.lang.String transactionFormatTotalCost = null;
        java.lang.String transactionSiteName = null;
        java.lang.String transactionFormatCreated = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null transaction leaves every value at its default.
                if (transaction != null) {
                    // read transaction.paymentMethodIcon
                    transactionPaymentMethodIcon = transaction.getPaymentMethodIcon();
                    // read transaction.paymentMethod
                    transactionPaymentMethod = transaction.getPaymentMethod();
                    // read transaction.typeIcon
                    transactionTypeIcon = transaction.getTypeIcon();
                    // read transaction.formatTotalCost()
                    transactionFormatTotalCost = transaction.formatTotalCost();
                    // read transaction.siteName
                    transactionSiteName = transaction.getSiteName();
                    // read transaction.formatCreated()
                    transactionFormatCreated = transaction.formatCreated();
                }


                // This second-level read is guarded separately: a transaction without a payment
                // method still fills the other fields and leaves only the title text null.
                if (transactionPaymentMethod != null) {
                    // read transaction.paymentMethod.name
                    transactionPaymentMethodName = transactionPaymentMethod.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            MarkdownBindings.setImageResource(this.thirdIcon, transactionPaymentMethodIcon);
            MarkdownBindings.setImageResource(this.fourthIcon, transactionTypeIcon);
            TextViewBindingAdapter.setText(this.titleText, transactionPaymentMethodName);
            TextViewBindingAdapter.setText(this.subtitleText, transactionFormatTotalCost);
            TextViewBindingAdapter.setText(this.detailText, transactionFormatCreated);
            TextViewBindingAdapter.setText(this.footerText, transactionSiteName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transaction
        flag 1 (0x2L): null
    flag mapping end*/
}
