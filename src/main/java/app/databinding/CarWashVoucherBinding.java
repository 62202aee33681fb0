/*
 * Binds a car-wash voucher screen to a PurchaseCarWashVoucherViewModel. setVoucher stores the view
 * model, and onFieldChange reacts when its voucher or support-phone LiveData emits. Both of these
 * set bits in mDirtyFlags and ask for a rebind: 0x1 for voucher data, 0x2 for note data, 0x4 for a
 * replaced view model and 0x8 for a full refresh. executeBindings then recomputes and writes only
 * the parts those bits select. Both click listeners lead back through onClick to the view model,
 * and every flag access holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.ViewAdapters;
import app.res.AppResourceIds;
import app.res.AppStrings;
import callback.ClickHandler;

import com.bp.bpmenz.carwash.voucher.PurchaseCarWashVoucherViewModel;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.GreenlightTextView;
import com.bp.bpmenz.models.carwash.CarWashVoucher;

public class CarWashVoucherBinding extends CarwashVoucherBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by these resource ids fill slots 9 to 17 of the 18-slot bindings array. Slots 0
     * to 8 come from the views' binding tags, which the constructor clears with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.action_bar, 9);
        sViewsWithIds.put(AppResourceIds.content_layout, 10);
        sViewsWithIds.put(AppResourceIds.first_divider, 11);
        sViewsWithIds.put(AppResourceIds.info_text, 12);
        sViewsWithIds.put(AppResourceIds.second_divider, 13);
        sViewsWithIds.put(AppResourceIds.third_divider, 14);
        sViewsWithIds.put(AppResourceIds.separator, 15);
        sViewsWithIds.put(AppResourceIds.header_image, 16);
        sViewsWithIds.put(AppResourceIds.footer_text, 17);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout5;
    // listeners
    private final android.view.View.OnClickListener mPrimaryClick;
    private final android.view.View.OnClickListener mSecondaryClick;

    public CarWashVoucherBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CarWashVoucherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: slot 0 for the voucher LiveData and slot
        // 1 for the support-phone LiveData registered in executeBindings.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[10]
            , (View) bindings[11]
            , (View) bindings[13]
            , (View) bindings[14]
            , (ImageView) bindings[16]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (View) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (GreenlightTextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (ActionBarView) bindings[9]
            );
        this.iconSecond.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.iconThird.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.greenlightText.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.labelThird.setTag(null);
        setRootTag(root);
        // listeners
        mPrimaryClick = new ClickHandler(this, 1);
        mSecondaryClick = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone is enough because both data masks, 0xd and
                // 0xe, include it, so a full refresh recomputes everything and also reattaches the
                // listeners.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Only fieldId 0, meaning the LiveData value as a whole changed, sets bit 0x1. Any other id
     * returns false, so no rebind follows.
     */
    private boolean onChangeVoucher(LiveData<CarWashVoucher> Voucher, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNote(LiveData<String> Note, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId matches the slot numbers passed to updateLiveDataRegistration: 0 is the voucher
     * LiveData and 1 the support-phone LiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVoucher((LiveData<CarWashVoucher>) object, fieldId);
            case 1 :
                return onChangeNote((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 45 is the only variable id accepted here. Any other id leaves state untouched and
        // returns false.
        if (45 == variableId) {
            setVoucher((PurchaseCarWashVoucherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoucher(PurchaseCarWashVoucherViewModel Voucher) {
        this.voucher = Voucher;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model recomputes every text but does
            // not reattach the listeners. Example: with flags 0x4, 0x4 & 0xd = 0x4, while 0x4 &
            // 0x8 = 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Both sources call the same view model method. A click while no view model is set does
        // nothing. The field is read at click time, so a later setVoucher retargets clicks without
        // rebinding.
        switch(sourceId) {
            case 1: {
                // voucher
                PurchaseCarWashVoucherViewModel voucher = this.voucher;
                // voucher != null
                boolean voucherK0 = false;

                voucherK0 = (voucher) != (null);
                if (voucherK0) {


                    voucher.emitShowInstructions();
                }
                break;
            }
            case 2: {
                // voucher
                PurchaseCarWashVoucherViewModel voucher = this.voucher;
                // voucher != null
                boolean voucherK0 = false;

                voucherK0 = (voucher) != (null);
                if (voucherK0) {


                    voucher.emitShowInstructions();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while bindings
        // run sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseCarWashVoucherViewModel voucher = this.voucher;
        boolean noteVisible = false;
        java.lang.String transactionId = null;
        java.lang.String itemText = null;
        java.lang.String detailsText = null;
        java.lang.String siteText = null;
        java.lang.String noteText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers voucher data, a new view model or a full refresh. Registration runs
            // even with a null LiveData, so the old observation in slot 0 is replaced.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<CarWashVoucher> voucherData = null;
                if (voucher != null) {
                    voucherData = voucher.getVoucher();
                }
                updateLiveDataRegistration(0, voucherData);
                CarWashVoucher voucherValue = null;
                if (voucherData != null) {
                    voucherValue = voucherData.getValue();
                }
                CarWashVoucher.CarWashItem item = null;
                CarWashVoucher.CarWashPurchase purchase = null;
                if (voucherValue != null) {
                    item = voucherValue.getCarWashItem();
                    purchase = voucherValue.getCarWashPurchase();
                }
                java.lang.String itemName = item != null ? item.getName() : null;
                CarWashVoucher.CarWashSite site = null;
                java.lang.String purchaseDetails = null;
                if (purchase != null) {
                    transactionId = purchase.getVoucherCode();
                    site = purchase.getSite();
                    purchaseDetails = purchase.getVoucherExpiry();
                }
                // The format strings are applied even when their argument is null, for example
                // when the voucher, its item, purchase or site is missing.
                itemText = labelSecond.getResources().getString(AppStrings.voucher_item_text, itemName);
                detailsText = labelFirst.getResources().getString(AppStrings.voucher_details_text, purchaseDetails);
                java.lang.String siteName = site != null ? site.getName() : null;
                siteText = labelThird.getResources().getString(AppStrings.voucher_site_text, siteName);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> noteData = null;
                if (voucher != null) {
                    noteData = voucher.getSupportPhone();
                }
                updateLiveDataRegistration(1, noteData);
                java.lang.String note = null;
                if (noteData != null) {
                    note = noteData.getValue();
                }
                // A null note counts as not empty, so only an empty string hides the note views.
                // Example: note "" gives noteVisible false, while note null gives noteVisible
                // true.
                boolean noteEmpty = note != null ? note.isEmpty() : false;
                noteText = titleText.getResources().getString(AppStrings.voucher_note_text, note);
                noteVisible = !noteEmpty;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                this.iconSecond.setOnClickListener(mPrimaryClick);
                this.priceText.setOnClickListener(mSecondaryClick);
        }
        // The apply blocks reuse the compute masks, so a view is written only after its value was
        // computed and never receives the null defaults.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewAdapters.setVisible(this.iconThird, noteVisible);
            ViewAdapters.setText(this.titleText, noteText);
            ViewAdapters.setVisible(this.titleText, noteVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.greenlightText, transactionId);
            ViewAdapters.setText(this.labelFirst, detailsText);
            ViewAdapters.setText(this.labelSecond, itemText);
            ViewAdapters.setText(this.labelThird, siteText);
        }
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
}
