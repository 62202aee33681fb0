/*
 * Binds the gift-friend-name screen to a GiftFriendNameHandler. The handler's name LiveData and
 * the edit field update each other, a boolean LiveData enables the submit button, and submit
 * clicks go to the handler. Setters and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then copies and clears those bits and updates only the views that depend
 * on them. Bit 0x1 is the name, 0x2 is submit-enabled, 0x4 is the handler and 0x8 is the one-time
 * listener setup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.res.ResourceIds;
import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.common.views.WorkaroundConstraintLayout;
import com.bp.bpmenz.quavoro.gift.friend.name.GiftFriendNameHandler;

public class ActivityTycGiftFriendNameBindingImpl extends GiftFriendNameBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final WorkaroundConstraintLayout mRoot;
    // Writes the text of the name field back into the handler's name LiveData
    private InverseBindingListener mNameChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of the field, so what the user types becomes the handler's name
            // value.
            String textBindingGetTextStringNameField1 = TextViewBindingAdapter.getTextString(nameField);
            GiftFriendNameHandler handler = ActivityTycGiftFriendNameBindingImpl.this.handler;

            // With no handler or no name LiveData, the typed text is not stored anywhere.
            if (handler != null) {
                androidx.lifecycle.MutableLiveData<String> nameJavaLangObjectNull = handler.getName();
                if (nameJavaLangObjectNull != null) {
                    nameJavaLangObjectNull.setValue(textBindingGetTextStringNameField1);
                }
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label gets slot 4 of the bindings array, which the constructor casts to TextView.
        sViewsWithIds.put(ResourceIds.friendNameLabel, 4);
    }

    @NonNull
    private final View.OnClickListener mCallback;

    public ActivityTycGiftFriendNameBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4: root, action bar, name field, submit button and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityTycGiftFriendNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, local field ids 0 and 1.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (EditText) bindings[2]
                , (TextView) bindings[4]
                , (ActionBarView) bindings[1]
        );
        this.submitButton.setTag(null);
        this.nameField.setTag(null);
        this.mRoot = (WorkaroundConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.actionBarView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers a full bind: both masks contain it (0xd is 1101 and 0xe is 1110),
            // so every branch in executeBindings runs.
            mDirtyFlags = 0x8L;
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
        // Variable id 45 is the handler; any other id returns false and is ignored.
        if (45 == variableId) {
            setHandler((GiftFriendNameHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable GiftFriendNameHandler FriendNameHandler) {
        this.handler = FriendNameHandler;
        synchronized (this) {
            // 0x4 is in both 0xd and 0xe, so a new handler makes the next pass re-read both of its
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means changes made during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftFriendNameHandler handler = this.handler;
        boolean javaLangBooleanJavaLangObjectNullDat1 = false;
        String nameGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData<String> nameJavaLangObjectNull = null;

                if (handler != null) {
                    // read handler.getName()
                    nameJavaLangObjectNull = handler.getName();
                }

                // Moves observation slot 0 to the current name LiveData; a null argument leaves
                // the slot unobserved.
                updateLiveDataRegistration(0, nameJavaLangObjectNull);

                if (nameJavaLangObjectNull != null) {
                    // read handler.getName().getValue()
                    nameGetValue = nameJavaLangObjectNull.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> dataJavaLangObjectNull1 = null;
                Boolean javaLangBooleanJavaLangObjectNullDat = null;

                if (handler != null) {
                    // read handler.getSubmitEnabled()
                    dataJavaLangObjectNull1 = handler.getSubmitEnabled();
                }

                updateLiveDataRegistration(1, dataJavaLangObjectNull1);

                if (dataJavaLangObjectNull1 != null) {
                    // read handler.getSubmitEnabled().getValue()
                    javaLangBooleanJavaLangObjectNullDat = dataJavaLangObjectNull1.getValue();
                }

                // safeUnbox turns null into false, so the button stays disabled when there is no
                // handler or no value.
                javaLangBooleanJavaLangObjectNullDat1 = safeUnbox(javaLangBooleanJavaLangObjectNullDat);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.submitButton.setEnabled(javaLangBooleanJavaLangObjectNullDat1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(mCallback);
            // Installed only on the setup pass; the inverse listener is the only watcher callback
            // passed.
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, mNameChangedCallback);
            ActionBarView.applyCenterTitle(this.actionBarView, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter compares against the current text, so text written back from typing does
            // not reset the field.
            TextViewBindingAdapter.setText(this.nameField, nameGetValue);
        }
    }

    @Override
    public final void onClick(int ___sourceViewId, View callbackArg_0) {
        GiftFriendNameHandler component = this.handler;
        boolean componentJavaLangObjectNull = (component) != (null);

        // A click with no handler set does nothing.
        if (componentJavaLangObjectNull) {
            component.onSubmitClicked();
        }
    }

    private boolean onChangeData(LiveData<Boolean> Data
            , int fieldId) {
        // Only fieldId 0 dirties bit 0x2; returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeName(androidx.lifecycle.MutableLiveData<String> Name
            , int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids are the slots registered in executeBindings: 0 is name and 1 is
        // submit-enabled.
        switch (localFieldId) {
            case 0:
                return onChangeName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
}
