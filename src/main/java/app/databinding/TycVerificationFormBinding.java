/*
 * Maps the form's views into slots at construction, hands them to the superclass, clears their
 * tags and marks everything dirty. setViewModel stores the view model and adds its own dirty bit.
 * executeBindings takes and resets the flags under the lock, then writes the page texts and the
 * number field only when a view model is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.quavoro.CalnoLorPage;
import com.bp.bpmenz.quavoro.verification.TycVerificationViewModel;

import app.res.ResourceIds;

/**
 * Binding of the thank-you-coffee mobile number screen (activity_tyc_mobile_number): the page's
 * texts, and the number field written both ways to the view model's mobileNumber.
 */
public class TycVerificationFormBinding extends VerificationScreenBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The action bar is resolved by id into slot 5 of the six-slot array that mapBindings
        // fills. The constructor passes slots 1 to 4 to the superclass with their view types.
        sViewsWithIds.put(ResourceIds.actionBar, 5);
    }
    private long mDirtyFlags = -1L;

    public TycVerificationFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TycVerificationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (EditText) bindings[3],
                (AppCompatImageView) bindings[1], (TextView) bindings[2], (ActionBarView) bindings[5]);
        // Slots 0 to 4 have their tags cleared, and slot 5 is skipped.
        for (int i = 0; i < 5; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. After construction and setViewModel the flags are 0x3, and
            // either bit passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 45 is the only variable id this binding accepts, and any other id returns false.
        if (45 != variableId) return false;
        setViewModel((TycVerificationViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(TycVerificationViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TycVerificationViewModel viewModel = mViewModel;
        // With a null view model nothing is written, so the views keep whatever text they already
        // had.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            CalnoLorPage.MobileEntryFormPage page = viewModel.getPage();
            ActionBarView.applyTitle(actionBar, page != null ? page.getTitle() : null);
            TextViewBindingAdapter.setText(message, page != null ? page.getDescription() : null);
            TextViewBindingAdapter.setText(codeField, viewModel.getMobileNumber().getValue());
            // Each edit sets the mobile number's value to the field's current text.
            TextViewBindingAdapter.setTextWatcher(codeField, null, null,
                    s -> viewModel.getMobileNumber().setValue(s.toString()), null);
        }
    }
}
