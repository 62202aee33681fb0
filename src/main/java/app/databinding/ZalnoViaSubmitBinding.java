/*
 * Binds a code verification screen to three variables. A submit action supplies the button label,
 * a view model's phone number live data fills the code input, and a step attribute supplies the
 * action bar title and the message. Each setter sets its own dirty bit, and executeBindings uses
 * masks to rewrite only the views whose inputs changed. Text typed into the input flows back into
 * that live data through an inverse binding listener, and a click on the button calls
 * submitPhoneNumber on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.res.ResourceIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ActionAttributes;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;

import callback.ClickHandler;
import phoneverification.PromoPhoneVerificationViewModel;

public class ZalnoViaSubmitBinding extends MobileVerifyBinding implements ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    static {
        // The layout has no includes.
        includedLayouts = null;
        // Only the verify icon is looked up by id, in slot 5.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ResourceIds.verifyIcon, 5);
    }
    
    // listeners
    private final View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener textWatcher = new InverseBindingListener()  {
        // Runs when the input's text changes and reads the text before looking up the view model.
        @Override
        public void onChange() {
            // writes the edited text back into the view model's live data
            String verifyCodeData = TextViewBindingAdapter.getTextString(codeInput);
            // The view model is read at change time, so text typed while none is set is not stored
            // anywhere.
            PromoPhoneVerificationViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData<String> viewModelVerifyCode = null;
            boolean viewModelVerifyCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The edited code goes into the live data returned by getPhoneNumber, the same one
                // executeBindings reads to fill the input.
                viewModelVerifyCode = viewModel.getPhoneNumber();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    // Storing the value notifies this binding's registration on local field 0,
                    // which sets 0x1 and rebinds the input with the text it already holds.
                    viewModelVerifyCode.setValue((verifyCodeData));
                }
            }
        }
    };
    /**
     * Bit 0x1 marks an observed live data change, 0x2 the submit action, 0x4 the view model, 0x8
     * the attribute and 0x10 a full invalidation. The value is -1 until the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    public ZalnoViaSubmitBinding(DataBindingComponent bindingComponent, @NonNull View root)   {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6
                , includedLayouts, viewIdToIndex));
    }
    private ZalnoViaSubmitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)    {
        // One observed local field, the phone number live data at local id 0. Slot 0, the root
        // ConstraintLayout, is handed to the base class as root.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (EditText) bindings[3]
                , (ImageView) bindings[5]
                , (ActionBarView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.root.setTag(null);
        this.submitButton.setTag(null);
        this.codeInput.setTag(null);
        this.actionBar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Callback id 1 sends clicks to onClick, which ignores the id.
        clickListener = new ClickHandler(this, 1);
        // Runs after the click listener exists, because the first pass attaches it to the button.
        invalidateAll();
    }
    /**
     * Sets only 0x10, which every mask in executeBindings contains, so the pass after this writes
     * every view and installs the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * Only local id 0, the phone number live data, is watched. Any other id returns false.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onVerifyCodeChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 2, 45 and 5 select the submit action, the view model and the attribute. Any other id
        // returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setSubmitAction((Action.SubmitAction) variable);
        }
        else if (45 == variableId) {
            setViewModel((PromoPhoneVerificationViewModel) variable);
        }
        else if (5 == variableId) {
            setAttribute((ZalnoViaAttributes.MobileVerifyStepAttribute) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Only field id 0 sets 0x1 and returns true, which schedules a rebind.
     */
    private boolean onVerifyCodeChanged(MutableLiveData<String> VerifyCode, int fieldId)    {
        switch(fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0x12 mask matches, so just the button label is recomputed.
     */
    @Override
    public void setSubmitAction(Action.SubmitAction submitAction) {
        this.mSubmitAction = submitAction;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets 0x8, which only the 0x18 mask matches, so just the action bar title and the message are
     * redone.
     */
    @Override
    public void setAttribute(ZalnoViaAttributes.MobileVerifyStepAttribute Attribute) {
        this.mAttribute = Attribute;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Sets 0x4, which the 0x15 mask matches, so the live data registration moves to the new view
     * model and the input text is refreshed.
     */
    @Override
    public void setViewModel(PromoPhoneVerificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()   {
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // marks a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read once into locals, so one pass uses a consistent set of values.
        Action.SubmitAction submitAction = mSubmitAction;
        PromoPhoneVerificationViewModel viewModel = mViewModel;
        ZalnoViaAttributes.MobileVerifyStepAttribute Attribute = mAttribute;
            String viewModelVerifyCodeValue = null;
            String AttributeTitle = null;
            String AttributeDescription = null;
            String submitActionAttributesLabel = null;
            ActionAttributes.SubmitAttributes submitActionAttributes = null;

            // Example: after setSubmitAction alone the flags are 0x2. Since 0x2 & 0x12 is non-zero
            // while 0x2 & 0x15 and 0x2 & 0x18 are zero, only the label is computed and written.
            if ((dirtyFlags & 0x12L) != 0) {



                        if (submitAction != null) {
                            submitActionAttributes = submitAction.getAttributes();
                        }


                        if (submitActionAttributes != null) {
                            submitActionAttributesLabel = submitActionAttributes.getLabel();
                        }
            }
            MutableLiveData<String> viewModelVerifyCode = null;
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        viewModelVerifyCode = viewModel.getPhoneNumber();
                    }
                // Points local field 0 at the current live data so that its later changes reach
                // onFieldChange. With a null view model, null is passed here and the input text
                // becomes null.
                updateLiveDataRegistration(0, viewModelVerifyCode);

                    if (viewModelVerifyCode != null) {
                        viewModelVerifyCodeValue = viewModelVerifyCode.getValue();
                    }
            }
            // A null attribute leaves both the title and the description null.
            if ((dirtyFlags & 0x18L) != 0) {


                        if (Attribute != null) {
                            AttributeDescription = Attribute.getDescription();

                            AttributeTitle = Attribute.getTitle();
                        }
            }
        // Only invalidateAll sets 0x10, so the click listener and the text watcher are attached
        // once per full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
                this.submitButton.setOnClickListener(this.clickListener);
                // The inverse listener is the last argument, and the three nulls attach no other
                // text hooks.
                TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                TextViewBindingAdapter.setText(this.submitButton, submitActionAttributesLabel);
            }
        if ((dirtyFlags & 0x15L) != 0) {
                // This also runs after each typed change, through bit 0x1.
                TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCodeValue);
            }
        if ((dirtyFlags & 0x18L) != 0) {
                ActionBarView.applyTitle(this.actionBar, AttributeTitle);
                TextViewBindingAdapter.setText(this.messageText, AttributeDescription);
            }
    }
    // callback impls
    @Override
    public final void onClick(int _internalCallbackId, View callbackArg) {
            // The callback id is ignored, and a click with no view model set does nothing.
            PromoPhoneVerificationViewModel viewModel = mViewModel;
        boolean javaLangObjectNull = false;


        javaLangObjectNull = (viewModel) != (null);
        if (javaLangObjectNull) {




            viewModel.submitPhoneNumber();
        }
    }
    /**
     * There are no included bindings, so only this binding's own flags count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
