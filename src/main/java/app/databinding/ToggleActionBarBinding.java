/*
 * Binds a settings action bar layout with a switch to a SheetViewModel, and keeps the switch's
 * checked state in step with the view model's enabled LiveData. Setting the view model marks bit
 * 0x2, and a change in the LiveData marks bit 0x1 through onFieldChange. Either one leads to
 * executeBindings, which fetches the LiveData again, moves the observer in slot 0 to it and passes
 * the unboxed value to CompoundAdapter.setChecked. A click on the switch calls dismissSheet on the
 * current view model, if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.CompoundAdapter;
import app.res.ResourceIds;
import app.payment.state.SheetViewModel;
import callback.ClickHandler;

import com.bp.bpmenz.common.views.ActionBarView;

public class ToggleActionBarBinding extends SettingsActionBarBinding  implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are found by id at slots 2 to 5; the switch (slot 1) and the root (slot 0) are
     * found by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.settingsActionBar, 2);
        sViewsWithIds.put(ResourceIds.infoText, 3);
        sViewsWithIds.put(ResourceIds.bottomView, 4);
        sViewsWithIds.put(ResourceIds.summaryText, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public ToggleActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToggleActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which holds the enabled
        // LiveData.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ActionBarView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // This is the only callback, so onClick ignores the source id.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The initial bit 0x4 lies inside mask 0x7, so the first pass also reads the LiveData
            // and sets the switch, besides attaching the listener.
            mDirtyFlags = 0x4L;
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
            // Slot 0 is the only registered observable, the enabled LiveData.
            case 0: {
                return onChangeLiveData((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLiveData(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the switch dirty; other ids return false and change nothing.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (45 == variableId) {
                setSettings((SheetViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSettings(@Nullable SheetViewModel Settings) {
        // Bit 0x2 makes the next pass fetch the new view model's LiveData and move the observer to
        // it.
        this.settings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // settings != null
        boolean settingsJavaLangObjectNull = false;
        // settings
        SheetViewModel settings = this.settings;

        // With no view model set, a click on the switch does nothing.
        settingsJavaLangObjectNull = (settings) != (null);
        if (settingsJavaLangObjectNull) {

            settings.dismissSheet();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // settings.getEnabledLiveData().getValue()
        Boolean settingsEnabledLiveDataGetValue = null;
        // settings.getEnabledLiveData()
        LiveData<Boolean> settingsEnabledLiveData = null;
        // settings
        SheetViewModel settings = this.settings;
        // safeUnbox(settings.getEnabledLiveData().getValue())
        boolean settingsEnabled = false;

        // 0x7 covers the LiveData value (0x1), the view model (0x2) and the initial bind (0x4), so
        // any of them leads to the value being read again.
        if ((dirtyFlags & 0x7L) != 0) {

            if (settings != null) {
                settingsEnabledLiveData = settings.getEnabledLiveData();
            }

            // Registering null, when no view model is set, drops the previous observer, so an old
            // LiveData no longer marks this binding dirty.
            updateLiveDataRegistration(0, settingsEnabledLiveData);

            if (settingsEnabledLiveData != null) {
                settingsEnabledLiveDataGetValue = settingsEnabledLiveData.getValue();
            }
            // safeUnbox turns a null Boolean into false, so the switch gets false when there is no
            // view model or the LiveData holds no value yet.
            settingsEnabled = ViewDataBinding.safeUnbox(settingsEnabledLiveDataGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                CompoundAdapter.setChecked(this.toggle, settingsEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on the initial bind.
            this.toggle.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings.enabledLiveData
        flag 1 (0x2L): settings
        flag 2 (0x4L): null
    flag mapping end*/
}
