/*
 * Binds a ToggleSettingViewModel to a settings detail layout, using the checkbox as the only view
 * tied to the model. The constructor maps eleven slots, passes ten views to ItemDetailBinding and
 * creates one CheckedChangeHandler with this binding as listener and source id 1. invalidateAll
 * sets bit 2, and the next executeBindings then installs that handler on the checkbox through
 * CompoundAdapter.setListeners. onCheckedChanged forwards each change to whichever presenter is
 * set at that moment. setPresenter stores the model and sets bit 1, which executeBindings does not
 * act on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.CompoundAdapter;
import callback.CheckedChangeHandler;
import com.bp.bpmenz.common.views.ActionBarView;
import resources.ViewIds;
import settings.ToggleSettingViewModel;

public class SettingsBinding extends ItemDetailBinding implements CheckedChangeHandler.CheckedChangeListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slots 2 to 10 come from view ids. Slot 0 is the root layout and slot 1 is the checkbox,
        // and the constructor resets both tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.settingsActionBar, 2);
        sViewsWithIds.put(ViewIds.settingsScrollView, 3);
        sViewsWithIds.put(ViewIds.settingsImage, 4);
        sViewsWithIds.put(ViewIds.settingsTitleText, 5);
        sViewsWithIds.put(ViewIds.settingsBodyText, 6);
        sViewsWithIds.put(ViewIds.settingsDetailText, 7);
        sViewsWithIds.put(ViewIds.settingsNoteText, 8);
        sViewsWithIds.put(ViewIds.settingsButton, 9);
        sViewsWithIds.put(ViewIds.settingsFooterText, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Starts at -1 until invalidateAll sets 2. Bit 1 marks a new presenter and bit 2 marks a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow ItemDetailBinding's parameter order, not slot order; for example, the
        // button in slot 9 is passed first.
        super(bindingComponent, view, 0
                , (Button) bindings[9]
                , (CheckBox) bindings[1]
                , (ImageView) bindings[4]
                , (ScrollView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (ActionBarView) bindings[2]
        );
        this.checkBox.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        // The handler is created before invalidateAll, because the pass that bit 2 triggers hands
        // it to the checkbox.
        this.mCallback1 = new CheckedChangeHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 45 is the presenter variable id; any other id returns false.
        if (45 == variableId) {
            setPresenter((ToggleSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("WeakerAccess")
    public void setPresenter(ToggleSettingViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is not checked because only one handler exists, and a change with no presenter
        // set is dropped.
        ToggleSettingViewModel viewModel = this.presenter;
        if (viewModel != null) {
            viewModel.onCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs only for bit 2, so a presenter change alone (mask 1) does not register the handler
        // again.
        if ((dirtyFlags & 2) != 0) {
            CompoundAdapter.setListeners(this.checkBox, this.mCallback1, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
