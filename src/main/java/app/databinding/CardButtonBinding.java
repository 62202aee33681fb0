/*
 * Binds a card with a title, a subtitle and an action button to a MessageDialogViewModel. setModel
 * or setVariable stores the model under bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings copies the page title and message into the two text views. On a full
 * invalidate it also attaches one click listener to the button, whose onClick dismisses the model
 * current at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.messagepage.MessageDialogViewModel;

import callback.ClickHandler;

public class CardButtonBinding extends ModelBinding implements ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final Button actionButton;
    private long mDirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        // With no id map, all four views, the root included, are located by their binding tags,
        // which the constructor clears after capturing each view.
        sViewsWithIds = null;
    }

    public CardButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Built once; id 1 is the sourceId onClick receives, although onClick does not branch on
        // it.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets bit 0x2, which matches both the text mask 0x3 and the
                // listener mask 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        if (45 == variableId) {
            setModel((MessageDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(MessageDialogViewModel Model) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageDialogViewModel model = mModel;
        java.lang.String modelPageMessage = null;
        boolean modelNotNull = false;
        java.lang.String modelPageTitle = null;

        // With a null model both strings stay null, so both text views are set from null.
        if ((dirtyFlags & 0x3L) != 0) {
                    modelNotNull = (model) != (null);
            if (modelNotNull) {
                modelPageMessage = model.getPageMessage();
                modelPageTitle = model.getPageTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelPageTitle);
            TextViewBindingAdapter.setText(this.subtitleText, modelPageMessage);
        }
        // Only on a full invalidate; a later setModel leaves the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        boolean modelJavaLangObjectNull = false;
        MessageDialogViewModel model = mModel;



        // The model is taken at tap time; with none set, the tap does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {



            model.dismiss();
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
