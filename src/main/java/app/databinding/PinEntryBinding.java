/*
 * Binds a postcode entry screen's views to a PostcodeFormViewModel and pushes user input back to
 * it. Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose inputs changed. Three LiveData values are watched as local fields 0 to 2, and each
 * is re-registered on every pass that reads it. Text typed into the pin entry flows back through
 * mCallback into the view model's postcode input, while the button and the message text forward
 * clicks by callback id to submit and skip.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.WorkaroundConstraintLayout;
import com.bp.bpmenz.models.quavoro.CalnoLorPage;

import app.res.ColorIds;
import app.res.ResourceIds;
import postcode.PostcodeFormViewModel;

public class PinEntryBinding extends ActivityTycPostcodeBinding implements ClickHandler.Listener {
    
    /**
     * There are no included layouts. sViewsWithIds maps views that have ids but no bindings to
     * their slots in the bindings array, here 8 and 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.formImage, 8);
        sViewsWithIds.put(ResourceIds.subtitleText, 9);
    }

    @NonNull
    private final WorkaroundConstraintLayout rootLayout;
    
    @NonNull
    private final AppCompatImageView logo;

    /**
     * Both are ClickHandler instances that call back into onClick with ids 1 and 2, and they are
     * attached to their views only on a full rebind.
     */
    private final View.OnClickListener backListener;
    private final View.OnClickListener messageTextListener;
    
    // Writes the postcode typed into the pin entry back to the view model
    private InverseBindingListener mCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read first and written only when both the view model and its
            // postcode input LiveData are non-null, so typing before setViewModel is not stored
            // anywhere.
            String ViewModelPostcodeInputGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pinEntry);
            PostcodeFormViewModel ViewModel = mViewModel;
            boolean ViewModelJavaLangObjectNull = false;
            MutableLiveData<String> ViewModelPostcodeInput = null;
            boolean ViewModelPostcodeInputJavaLangObjectNull = false;

            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {

                ViewModelPostcodeInput = ViewModel.getPostcodeInput();
                
                ViewModelPostcodeInputJavaLangObjectNull = (ViewModelPostcodeInput) != (null);
                if (ViewModelPostcodeInputJavaLangObjectNull) {
                    ViewModelPostcodeInput.setValue(ViewModelPostcodeInputGetValue);
                }
            }
        }
    };

    /**
     * Bit 0x1 means the getIsInvalid LiveData changed, 0x2 that getIsValid changed and 0x4 that
     * the postcode input changed. Bit 0x8 means a new view model was set, and 0x10 means
     * everything must be rebound. The -1 start value is replaced by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PinEntryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array of views, found through layout tags and the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PinEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observable local fields this binding tracks,
        // matching the ids used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (Button) bindings[6]
                , (ImageView) bindings[8]
                , (PinEntryEditText) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (ActionBarView) bindings[1]
        );
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.button.setTag(null);
        this.rootLayout = (WorkaroundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logo = (AppCompatImageView) bindings[5];
        this.logo.setTag(null);
        this.pinEntry.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.hintText.setTag(null);
        this.actionBar.setTag(null);
        setRootTag(root);
        backListener = new ClickHandler(this, 1);
        this.messageTextListener = new ClickHandler(this, 2);
        // Starts with the full-rebind bit set, so the first executeBindings wires the listeners
        // and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, since 0x10 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 45 is known. Any other id returns false so the caller can tell the
        // value was not applied.
        if (45 == variableId) {
            setViewModel((PostcodeFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PostcodeFormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a new view model refreshes all
            // values. The listeners are not re-attached, because that needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index passed to updateLiveDataRegistration: 0 is the
        // getIsInvalid LiveData, 1 is getIsValid and 2 is the postcode input. Returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeError((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> LoadingOptional, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other property id is ignored and returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> EnabledOptional, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeError(MutableLiveData<String> ErrorMutableLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int _internalCallbackSourceId , View callbackArg_0) {
        switch(_internalCallbackSourceId) {
            case 1: {
                PostcodeFormViewModel ViewModelJavaLangObjectNull = mViewModel;
                boolean ViewModelJavaLangObjectNull_1 = false;
                ViewModelJavaLangObjectNull_1 = (ViewModelJavaLangObjectNull) != (null);
                if (ViewModelJavaLangObjectNull_1) {
                    ViewModelJavaLangObjectNull.submit();
                }
                break;
            }
            case 2: {
                PostcodeFormViewModel ViewModelJavaLangObjectNull_2 = mViewModel;
                boolean ViewModelJavaLangObjectNull_3 = false;
                ViewModelJavaLangObjectNull_3 = (ViewModelJavaLangObjectNull_2) != (null);
                if (ViewModelJavaLangObjectNull_3) {
                    ViewModelJavaLangObjectNull_2.skip();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostcodeFormViewModel ViewModel = mViewModel;
        boolean PinViewModelEnabled = false;
        int JavaLangSuper = 0;
        String PinViewModelPostcodeInputGetValue = null;
        String PinViewModelFormPageDescription = null;
        String PinViewModelFormPageDataGetSubtext = null;
        String ViewModelFormPagePage = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers a full rebind, a new view model or a change to the getIsInvalid value.
            long loadingDirtyFlags = dirtyFlags & 0x19L;
            if (loadingDirtyFlags != 0) {
                LiveData<Boolean> LoadingOptional = null;
                if (ViewModel != null) {
                    LoadingOptional = ViewModel.getIsInvalid();
                }
                // Registering before reading keeps the observer on whichever LiveData the current
                // view model returns, so its later changes reach onFieldChange as local field 0.
                updateLiveDataRegistration(0, LoadingOptional);
                // safeUnbox turns a null LiveData or a null value into false, which gives the logo
                // the validTint colour; true picks invalidTint.
                boolean PinViewModelLoading_1 = ViewDataBinding.safeUnbox(LoadingOptional != null ? LoadingOptional.getValue() : null);
                if (loadingDirtyFlags != 0) {
                    dirtyFlags |= PinViewModelLoading_1 ? 0x40L : 0x20L;
                }
                JavaLangSuper = PinViewModelLoading_1
                        ? ViewDataBinding.getColorFromResource(logo, ColorIds.invalidTint)
                        : ViewDataBinding.getColorFromResource(logo, ColorIds.validTint);
            }
            // Example: if only getIsValid changed, the flags are 0x2. Then 0x2 & 0x19 is 0 and the
            // tint is skipped, while 0x2 & 0x1a is 0x2 and the button's enabled state is re-read.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> EnabledOptional = null;
                if (ViewModel != null) {
                    EnabledOptional = ViewModel.getIsValid();
                }
                updateLiveDataRegistration(1, EnabledOptional);
                PinViewModelEnabled = ViewDataBinding.safeUnbox(EnabledOptional != null ? EnabledOptional.getValue() : null);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                CalnoLorPage.PostcodeFormPage PageViewModelFormPage = null;
                if (ViewModel != null) {
                    PageViewModelFormPage = ViewModel.getPage();
                }
                CalnoLorPage.PostcodeFormPage.PostcodeData PinViewModelFormPageData = null;
                if (PageViewModelFormPage != null) {
                    PinViewModelFormPageData = PageViewModelFormPage.getData();
                    ViewModelFormPagePage = PageViewModelFormPage.getTitle();
                    PinViewModelFormPageDescription = PageViewModelFormPage.getDescription();
                }
                // With no page or no data the subtext stays null, and the matching views below are
                // set to null text.
                PinViewModelFormPageDataGetSubtext = PinViewModelFormPageData != null ? PinViewModelFormPageData.getSubtext() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                MutableLiveData<String> PinViewModelPostcodeInput = null;
                if (ViewModel != null) {
                    PinViewModelPostcodeInput = ViewModel.getPostcodeInput();
                }
                updateLiveDataRegistration(2, PinViewModelPostcodeInput);
                if (PinViewModelPostcodeInput != null) {
                    PinViewModelPostcodeInputGetValue = PinViewModelPostcodeInput.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            this.button.setEnabled(PinViewModelEnabled);
        }
        // The listeners, the text watcher for two-way input and the centred action bar title do
        // not depend on the view model, so they are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.button.setOnClickListener(backListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinEntry, null, null, null, mCallback);
            this.messageText.setOnClickListener(messageTextListener);
            ActionBarView.applyCenterTitle(this.actionBar, true);
        }
        // setImageTintList needs API 21, so on older devices the tint is never applied.
        if ((dirtyFlags & 0x19L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.logo.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(JavaLangSuper));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which stops mCallback's write-back from cycling through this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEntry, PinViewModelPostcodeInputGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // titleText shows the page description, not its title; the title goes to the action
            // bar.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, PinViewModelFormPageDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, PinViewModelFormPageDataGetSubtext);
            ActionBarView.applyTitle(this.actionBar, ViewModelFormPagePage);
        }
    }
}
