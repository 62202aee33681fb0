/*
 * Binds the PIN verification layout to a CodeEntryViewModel. The constructor maps seven slots,
 * clears the tags of the tag-found views, creates two ClickHandler callbacks and calls
 * invalidateAll. The first executeBindings pass then sets the PIN length from an integer resource,
 * attaches listeners to the subtitle and error texts, and calls ActionBarView.applyCenterTitle
 * with true. The model itself drives no view update; the click handlers read it when a click
 * happens and call reset or submitCode on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.WorkaroundConstraintLayout;
import com.bp.bpmenz.quavoro.verification.CodeEntryViewModel;

import res.IntegerIds;
import app.res.ResourceIds;
import callback.ClickHandler;

public class PinEntryBindingImpl extends VerificationBinding  implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * infoText and coordinator are found by id at slots 5 and 6. Slots 1 to 4 hold the tag-found
     * action bar, PIN entry, subtitle and error text, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.infoText, 5);
        sViewsWithIds.put(ResourceIds.coordinator, 6);
    }
    // views
    @NonNull
    private final WorkaroundConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public PinEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PinEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[6]
            , (PinEntryEditText) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ActionBarView) bindings[1]
            );
        this.mboundView0 = (WorkaroundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinEntry.setTag(null);
        this.subtitleText.setTag(null);
        this.errorText.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        // mCallback1 carries 2 (submitCode) and goes on errorText; mCallback2 carries 1 (reset)
        // and goes on subtitleText.
        mCallback1 = new ClickHandler(this, 2);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial-bind bit 0x2 is set here, and it is the only bit executeBindings
            // tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 45 is the same id setVerificationModel sends to notifyPropertyChanged. Any other id
            // is rejected with false.
            if (45 == variableId) {
                setVerificationModel((CodeEntryViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVerificationModel(@Nullable CodeEntryViewModel VerificationModel) {
        this.verificationModel = VerificationModel;
        synchronized(this) {
            // Bit 0x1 makes a rebind pending, but executeBindings tests only 0x2, so the pass it
            // triggers changes nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
        // verificationModel
        CodeEntryViewModel verificationModel = this.verificationModel;
        // verificationModel != null
        boolean verificationModelJavaLangObjectNull = false;

        // Reading the field into a local first means the null check and the call use the same
        // reference.
        verificationModelJavaLangObjectNull = (verificationModel) != (null);
        if (verificationModelJavaLangObjectNull) {

            verificationModel.reset();
        }
                break;
            }
            case 2: {
        // verificationModel != null
        boolean verificationModelJavaLangObjectNull = false;
        // verificationModel
        CodeEntryViewModel verificationModel = this.verificationModel;

        verificationModelJavaLangObjectNull = (verificationModel) != (null);
        if (verificationModelJavaLangObjectNull) {

            verificationModel.submitCode();
        }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a setter running concurrently keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // The maximum length is read from IntegerIds.pinLength through the view's own
            // resources, so it follows the resource value for the current configuration.
            this.pinEntry.setMaxLength(this.pinEntry.getResources().getInteger(IntegerIds.pinLength));
            this.subtitleText.setOnClickListener(mCallback2);
            this.errorText.setOnClickListener(mCallback1);
            // This runs only on the initial bind, together with the listener setup.
            ActionBarView.applyCenterTitle(this.actionBar, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): verificationModel
        flag 1 (0x2L): null
    flag mapping end*/
}
