/*
 * Binds an account form screen whose form views live in the super class, and drives one variable,
 * loading, plus an included offline header layout. setLoading or setVariable stores the value,
 * sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits under
 * the object lock and sets the visibility of loadingContainer and scrollView from the flag.
 * Changes to the header layout arrive through onFieldChange, and the header's own pending work is
 * run from executeBindings and counted in hasPendingBindings. Dirty bits are 0x1 for the header,
 * 0x2 for loading and 0x4 for a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import app.res.ResourceIds;

import com.bp.bpmenz.account.views.FormInputView;
import com.bp.bpmenz.account.views.FormResetPasswordView;
import com.bp.bpmenz.account.views.PhoneAuthorisationView;
import com.bp.bpmenz.common.views.ActionBarView;

public class AccountFormBinding extends LoginFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Thirteen binding slots; slot 2, a FrameLayout, holds the included offline layout, and
        // that layout's binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, new String[] {"offline"}, new int[] {3}, new int[] {LayoutIds.offline});
        // Views with plain ids fill slots 4 to 12; slots 0 to 3 are found by mapBindings from
        // their binding tags, which the constructor then clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.formImage, 4);
        sViewsWithIds.put(ResourceIds.actionBar, 5);
        sViewsWithIds.put(ResourceIds.resetPasswordView, 6);
        sViewsWithIds.put(ResourceIds.phoneAuthorisationView, 7);
        sViewsWithIds.put(ResourceIds.secondInput, 8);
        sViewsWithIds.put(ResourceIds.thirdInput, 9);
        sViewsWithIds.put(ResourceIds.firstInput, 10);
        sViewsWithIds.put(ResourceIds.fourthInput, 11);
        sViewsWithIds.put(ResourceIds.formButton, 12);
    }

    public AccountFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed field, the header layout at local
        // id 0, which onFieldChange checks for.
        super(bindingComponent, root, 1
                , (Button) bindings[12]
                , (FormInputView) bindings[10]
                , (FormInputView) bindings[8]
                , (FormInputView) bindings[9]
                , (FormInputView) bindings[11]
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[2]
                , (OfflineItemBinding) bindings[3]
                , (ScrollView) bindings[1]
                , (ActionBarView) bindings[5]
                , (FormResetPasswordView) bindings[6]
                , (PhoneAuthorisationView) bindings[7]
                , (FrameLayout) bindings[0]
        );
        this.loadingContainer.setTag(null);
        // Registers the included header binding as contained by this one before the first
        // invalidate runs.
        setContainedBinding(this.headerLayout);
        this.scrollView.setTag(null);
        this.contentContainer.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings applies the loading visibility
        // even if setLoading is never called.
        invalidateAll();
    }

    private boolean onChangeHeaderLayout(OfflineItemBinding headerLayout, int fieldId) {
        // Field id 0 is the whole-object change; any other field id of the header is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: bit 0x4 alone satisfies the 0x6 mask in
                // executeBindings, and the header is invalidated separately just below.
                mDirtyFlags = 0x4L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderLayout((OfflineItemBinding) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work also counts, since executeBindings always runs it.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 16 is the same id passed to notifyPropertyChanged in setLoading; any other id returns
        // false and the value is ignored.
        if (16 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        // The field is written before the bit is set, so a bind that sees bit 0x2 reads the new
        // value.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setLoading that lands during the bind sets its bit
        // again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        int loadingViewVISIBLELoadingViewGONE = 0;
        int loadingContainerVISIBLEScrollViewGONE = 0;

        // Runs for a loading change (0x2) or a full invalidate (0x4), but not for a header-only
        // change (0x1).
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(loading)) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                    // safeUnbox turns a null Boolean into false, so a null loading gives the same
                    // visibilities as false; the two views always get opposite values.
                    loadingViewVISIBLELoadingViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(loading) ? android.view.View.VISIBLE : android.view.View.GONE;

                    loadingContainerVISIBLEScrollViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(loading) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.loadingContainer.setVisibility(loadingContainerVISIBLEScrollViewGONE);
            this.scrollView.setVisibility(loadingViewVISIBLELoadingViewGONE);
        }
        // Runs the header's own pending bindings in the same pass, whatever bits were set here.
        executeBindingsOn(headerLayout);
    }
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): loading
    flag mapping end*/
}
