/*
 * Concrete binding for a car-wash receipt layout, built on CarWashTransactionBinding. The
 * constructor maps the layout's views into a 15-slot array and assigns them to fields. Three
 * variables, message, enabled and transaction, each own one bit in a dirty mask, and a fourth bit
 * stands for "refresh everything". Each setter sets its bit and requests a rebind. executeBindings
 * then reads and clears the mask under a lock and updates only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewReceiptCarWashBindingImpl extends CarWashTransactionBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the IDs of views that have no binding expressions to slots 9 to 14, so mapBindings
        // can place them in the array; slots 0 to 8 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fakeGuideline2, 9);
        sViewsWithIds.put(R.id.code_label, 10);
        sViewsWithIds.put(R.id.amount_label, 11);
        sViewsWithIds.put(R.id.gst_label, 12);
        sViewsWithIds.put(R.id.points_label, 13);
        sViewsWithIds.put(R.id.action_barrier, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Group gstGroup;
    @NonNull
    private final Group promoGroup;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings already reports true before the
     * constructor reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ViewReceiptCarWashBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array length, which covers indices 0 to 14 as used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewReceiptCarWashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding tracks no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that was used for mapping, since the view is now held by
        // reference.
        this.rootLayout.setTag(null);
        this.gstGroup = (androidx.constraintlayout.widget.Group) bindings[4];
        this.gstGroup.setTag(null);
        this.promoGroup = (androidx.constraintlayout.widget.Group) bindings[6];
        this.promoGroup.setTag(null);
        this.dateText.setTag(null);
        this.pointsText.setTag(null);
        this.codeText.setTag(null);
        this.noteText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Forces the first executeBindings to apply every view, even if no setter has been called,
        // in which case the views get null or default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, because 0x8 is part of all three masks in
                // executeBindings (0xa, 0xc and 0x9), so this one bit already refreshes every
                // view.
                mDirtyFlags = 0x8L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than these three returns false, so a caller can tell the variable does not
        // belong to this layout; a value of the wrong type fails at the cast.
        if (43 == variableId) {
            setMessage((java.lang.CharSequence) variable);
        }
        else if (31 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setTransaction((com.bp.bpmenz.models.carwash.CarWashTransaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(java.lang.CharSequence Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x1 for message; the id passed to notifyPropertyChanged is the same one
            // setVariable uses for this variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        // A rebind is requested, so several setters called in a row can be handled together in one
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTransaction(com.bp.bpmenz.models.carwash.CarWashTransaction Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing the mask under the lock means that a setter running
            // during this pass sets fresh bits and triggers another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence message = this.message;
        java.lang.Boolean enabled = this.enabled;
        com.bp.bpmenz.models.carwash.CarWashTransaction transaction = this.transaction;
        int transactionGstAmount = 0;
        java.lang.String transactionCarWashName = null;
        boolean gstValueNonzeroTransactionGstAmount0 = false;
        java.lang.String transactionFormatGstAmount = null;
        java.lang.String transactionFormatDiscount = null;
        java.lang.String transactionFormatCarWashCost = null;
        java.lang.String transactionFormatTotalCost = null;
        boolean enabledBoolean = false;
        int transactionDiscountCents = 0;
        com.bp.bpmenz.models.carwash.CarWashTransactionItem transactionCarWash = null;
        boolean discountValueNonzeroTransactionDiscountCents0 = false;

        // 0xa is the enabled bit (0x2) plus the full-refresh bit (0x8). safeUnbox turns a null
        // Boolean into false, so a null enabled hides the root.
        if ((dirtyFlags & 0xaL) != 0) {
            // read ViewBindingExtensions.visible(enabled)
            enabledBoolean = ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // When transaction is null, the amounts stay 0 and the strings stay null, so both
                // groups are hidden and the texts are cleared.
                if (transaction != null) {
                    // read transaction.formatGstAmount()
                    transactionFormatGstAmount = transaction.formatGstAmount();
                    // read transaction.formatDiscount()
                    transactionFormatDiscount = transaction.formatDiscount();
                    // read transaction.gstAmount
                    transactionGstAmount = transaction.getGstAmount();
                    // read transaction.discountCents
                    transactionDiscountCents = transaction.getDiscountCents();
                    // read transaction.formatCarWashCost()
                    transactionFormatCarWashCost = transaction.formatCarWashCost();
                    // read transaction.formatTotalCost()
                    transactionFormatTotalCost = transaction.formatTotalCost();
                    // read transaction.carWash
                    transactionCarWash = transaction.getCarWash();
                }

            // Each group is visible only when its amount is nonzero: for example, a GST amount of
            // 0 hides gstGroup, while 150 shows it.
            gstValueNonzeroTransactionGstAmount0 = (transactionGstAmount) != (0);
            discountValueNonzeroTransactionDiscountCents0 = (transactionDiscountCents) != (0);
                // When the car wash is null, the name stays null and the text that shows it is
                // cleared.
                if (transactionCarWash != null) {
                    // read transaction.carWash.name
                    transactionCarWashName = transactionCarWash.getName();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            app.ui.MarkdownBindings.setVisible(this.rootLayout, enabledBoolean);
        }
        // Every view that depends on transaction is updated together, using values computed in the
        // same 0xc block above.
        if ((dirtyFlags & 0xcL) != 0) {
            app.ui.MarkdownBindings.setVisible(this.gstGroup, gstValueNonzeroTransactionGstAmount0);
            app.ui.MarkdownBindings.setVisible(this.promoGroup, discountValueNonzeroTransactionDiscountCents0);
            TextViewBindingAdapter.setText(this.dateText, transactionCarWashName);
            TextViewBindingAdapter.setText(this.pointsText, transactionFormatCarWashCost);
            TextViewBindingAdapter.setText(this.codeText, transactionFormatDiscount);
            TextViewBindingAdapter.setText(this.noteText, transactionFormatGstAmount);
            TextViewBindingAdapter.setText(this.actionText, transactionFormatTotalCost);
        }
        // 0x9 is the message bit (0x1) plus the full-refresh bit (0x8), so footerText changes only
        // when message changes or after invalidateAll.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, message);
        }
    }
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): enabled
        flag 2 (0x4L): transaction
        flag 3 (0x8L): null
    flag mapping end*/
}
