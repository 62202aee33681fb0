/*
 * Binds an OfflineViewData model to a four-view layout: an icon, a root container and two text
 * views. Setting the model raises a dirty bit and requests a rebind. executeBindings later takes
 * and clears the dirty bits under a lock and, when the model bit or the full-invalidate bit is
 * set, applies the icon, the background and the text color. setVariable is the generic entry point
 * that forwards the matching id to setOfflineData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.MarkdownBindings;

import com.bp.bpmenz.models.offline.OfflineViewData;

public class OfflineBindingImpl extends OfflineItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the model changed and bit 2 means a full invalidate; starting at -1 sets every
     * bit, so the binding counts as pending even before the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no extra id table, so mapBindings
        // resolves only the four tagged views.
        sViewsWithIds = null;
    }

    public OfflineBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private OfflineBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the icon from index 2, the root from index 0 and the two text views
        // from indexes 1 and 3, so the casts do not follow array order.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3]);
        this.icon.setTag(null);
        this.root.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a change notification
        // never triggers a rebind here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending model bit; executeBindings treats either bit the
            // same way, so no update is lost.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // app.databinding.OfflineItemBinding
    public void setOfflineData(OfflineViewData offlineViewData) {
        this.mOfflineData = offlineViewData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners with the same id that setVariable accepts, then schedules binding.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int backgroundRes;
        int iconRes;
        int textColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags in one locked step means a model set during binding
            // raises a new bit and gets a later pass.
            this.mDirtyFlags = 0;
        }
        OfflineViewData offlineViewData = this.mOfflineData;
        long dataChanged = dirtyFlags & 3;
        // Example: after only setOfflineData the flags are 1, and 1 & 3 is non-zero, so the values
        // are read; with flags 0 nothing below runs.
        if (dataChanged != 0) {
            if (offlineViewData != null) {
                textColor = offlineViewData.getTextColor();
                backgroundRes = offlineViewData.getBackgroundColor();
                iconRes = offlineViewData.getIconRes();
            } else {
                iconRes = 0;
                textColor = 0;
                backgroundRes = 0;
            }
        } else {
            backgroundRes = 0;
            iconRes = 0;
            textColor = 0;
        }
        if (dataChanged != 0) {
            MarkdownBindings.setImageResource(this.icon, iconRes);
            MarkdownBindings.setBackground(this.root, backgroundRes);
            this.title.setTextColor(textColor);
            this.subtitle.setTextColor(textColor);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller can try a different binding; a matching id with
        // an object that is not an OfflineViewData fails the cast.
        if (22 != variableId) {
            return false;
        }
        setOfflineData((OfflineViewData) variable);
        return true;
    }
}
