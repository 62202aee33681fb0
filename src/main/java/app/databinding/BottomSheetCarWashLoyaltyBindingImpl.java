/*
 * Binds a bottom-sheet layout to a BarcodeViewModel: the model's barcode is shown in the title,
 * and clicks on the top separator and icon call the model's onResume and onPause. The constructor
 * pulls the views out of the root into an indexed array, creates two ClickHandler listeners and
 * forces a full first pass. setModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under a lock and applies only the parts
 * they cover.
 */
package app.databinding;

import databinding.BottomSheetCarWashLoyaltyBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

import app.session.BarcodeViewModel;

import callback.ClickHandler;

public class BottomSheetCarWashLoyaltyBindingImpl extends BottomSheetCarWashLoyaltyBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 3 (root, top separator, title,
     * icon) are filled without this map, which is why the count passed to mapBindings is 12.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the model was replaced and bit 0x2 means everything must be rebound. The
     * starting value of -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener clickListenerOne;
    private final View.OnClickListener clickListenerTwo;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.sheetBackground, 4);
        sViewsWithIds.put(ResourceIds.sheetLayout, 5);
        sViewsWithIds.put(ResourceIds.middleSeparator, 6);
        sViewsWithIds.put(ResourceIds.bottomSeparator, 7);
        sViewsWithIds.put(ResourceIds.cardView, 8);
        sViewsWithIds.put(ResourceIds.cardImage, 9);
        sViewsWithIds.put(ResourceIds.footerImage, 10);
        sViewsWithIds.put(ResourceIds.descriptionText, 11);
    }

    public BottomSheetCarWashLoyaltyBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BottomSheetCarWashLoyaltyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (View) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (View) bindings[1]
                , (View) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (com.bp.bpmenz.base.BaseBottomSheetBackgroundView) bindings[4]
        );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.topSeparator.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the branch in onClick. The listeners are only attached in
        // executeBindings when bit 0x2 is set.
        clickListenerOne = new ClickHandler(this, 1);
        clickListenerTwo = new ClickHandler(this, 2);
        // Sets bit 0x2 so the first binding pass attaches both listeners and fills the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 bit. The title still refreshes because its mask 0x3
                // also covers 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the model do not trigger a rebind;
        // only setModel or invalidateAll do.
        return false;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 45 is the only variable handled; other ids return false so the caller knows nothing
        // was set.
        if (45 == variableId) {
            setModel((BarcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(BarcodeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setModel call during this pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BarcodeViewModel model = mModel;
        java.lang.String modelBarcode = null;

        // For example, after setModel alone the flags are 0x1: the barcode is read and the title
        // updated, but the listeners are not re-attached.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, modelBarcode stays null and the title receives null text.
            if (model != null) {
                    modelBarcode = model.getBarcode();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(clickListenerTwo);
            this.topSeparator.setOnClickListener(clickListenerOne);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, modelBarcode);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean modelJavaLangObjectNull1 = false;
        BarcodeViewModel model = mModel;
        boolean modelJavaLangObjectNull = false;
        BarcodeViewModel model1 = mModel;



        switch(sourceId) {
            case 1: {
                modelJavaLangObjectNull1 = (model) != (null);
                if (modelJavaLangObjectNull1) {



                    model.onResume();
                }
                break;
            }
            case 2: {

                modelJavaLangObjectNull = (model1) != (null);
                if (modelJavaLangObjectNull) {



                    model1.onPause();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
