/*
 * Binding for the edit-item sheet layout with no variables or observed fields: the constructor
 * maps the root and nine views into a ten-slot array and stores each one in a public field. The
 * dirty flag is its only state. invalidateAll sets it and executeBindings clears it, with no
 * expressions to evaluate in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bp.bpmenz.R;

/**
 * Binding for activity_wbcedititem: the views its callers read, found by id; no variables.
 */
public class ActivityWbcedititemBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 9; slot 0 is the root, which gives the 10 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 1);
        sViewsWithIds.put(R.id.bottomSheetBackground, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.tvNote, 5);
        sViewsWithIds.put(R.id.btnEdit, 6);
        sViewsWithIds.put(R.id.btnDuplicate, 7);
        sViewsWithIds.put(R.id.btnDelete, 8);
        sViewsWithIds.put(R.id.btnCancel, 9);
    }

    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final LinearLayout bottomSheetBackground;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnDuplicate;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnCancel;
    @NonNull
    private final FrameLayout rootLayout;

    public ActivityWbcedititemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityWbcedititemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's mapping tag once its slot has been read.
        this.rootLayout.setTag(null);
        this.flContent = (FrameLayout) bindings[1];
        this.bottomSheetBackground = (LinearLayout) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvDescription = (TextView) bindings[4];
        this.tvNote = (TextView) bindings[5];
        this.btnEdit = (Button) bindings[6];
        this.btnDuplicate = (Button) bindings[7];
        this.btnDelete = (Button) bindings[8];
        this.btnCancel = (Button) bindings[9];
        setRootTag(root);
        // Runs after the field initializer at the bottom of the class, so mDirtyFlags ends as 0x1
        // rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Java runs this initializer right after super(...) returns and before the rest of the
     * constructor, whatever its place in the source.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
