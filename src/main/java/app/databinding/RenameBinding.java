/*
 * Two-way binding between an EditText and the text LiveData of a RenameOrderViewModel.
 * setViewModel stores the model and schedules a rebind. executeBindings then observes the model's
 * LiveData as local field 0 and copies its value into the field, while an inverse listener copies
 * user edits back into the LiveData. Three dirty bits drive this: 0x1 when the LiveData changes,
 * 0x2 when the view model is replaced, and 0x4 for a full invalidation, which alone installs the
 * text watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.alnolio.rename.RenameOrderViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ResourceIds;

public class RenameBinding extends RenameScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1;

    public RenameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings. A change there sets
                // bit 0x1, and returning true triggers a rebind.
                return onChangeQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuery(androidx.lifecycle.MutableLiveData<java.lang.String> Query, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is accepted. Example: setVariable(45, model) calls setViewModel and
        // returns true, while any other id is ignored and returns false.
        if (45 == variableId) {
            setViewModel((RenameOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RenameOrderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelQueryParse = null;
        com.bp.bpmenz.alnolio.rename.RenameOrderViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = null;

        // Mask 7 covers all three bits, so any change re-reads the LiveData. Example: after
        // invalidateAll the flags are 4, so this block, setText and the watcher step all run.
        // After a LiveData change they are 1, so only the text is refreshed.
        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    viewModelQuery = viewModel.getTextState();
                }
                // Called even when the LiveData is null, so replacing the view model stops the old
                // LiveData from being observed.
                updateLiveDataRegistration(0, viewModelQuery);


                if (viewModelQuery != null) {
                    viewModelQueryParse = viewModelQuery.getValue();
                }
        }
        if ((dirtyFlags & 7L) != 0) {

            TextViewBindingAdapter.setText(this.nameField, viewModelQueryParse);
        }
        if ((dirtyFlags & 4L) != 0) {

            // Because the watcher is installed only on a full invalidation, the inverse listener
            // is attached once rather than on every text update.
            TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, nameFieldandroidTextAttrChanged);
        }
    }
    // Writes text typed into the name field back into the view model's text state
    private InverseBindingListener nameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's text and writes it to the LiveData only when both the view model
            // and its LiveData exist. That write comes back through onChangeQuery and sets the
            // field again. TextViewBindingAdapter.setText leaves unchanged text alone, so the
            // cycle ends there.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameField);
            com.bp.bpmenz.alnolio.rename.RenameOrderViewModel viewModel = RenameBinding.this.viewModel;
            boolean viewModelQueryJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelQuery = viewModel.getTextState();

                viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                if (viewModelQueryJavaLangObjectNull) {




                    viewModelQuery.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    private RenameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the LiveData. Slots 0 and 1, which are absent from the id
        // map, are the root and the name field; slots 2 to 4 come from the ids below.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.bp.bpmenz.common.views.ActionBarView) bindings[2]
                );
        this.layout.setTag(null);
        this.nameField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.actionBar, 2);
        viewsWithIds.put(ResourceIds.renameGuideline, 3);
        viewsWithIds.put(ResourceIds.title, 4);
    }
}
