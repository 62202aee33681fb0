/*
 * Binds the car-wash info sheet to a TileStateViewModel whose only use is as the target of two
 * click listeners. Views are mapped once through a static id table, and setViewModel marks the
 * binding dirty and asks for a rebind. executeBindings then replaces both listeners with ones that
 * call into the model captured at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.rewards.state.TileStateViewModel;
import com.bp.bpmenz.R;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

/**
 * The learn-about-car-wash sheet (bottom_sheet_learn_car_wash): the action button asks the view
 * model for the inactive state (find a car wash), the close icon for the active one (close).
 */
public class BottomSheetLearnCarWashBinding extends BottomSheetBinding3 {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root, hence the size 21.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        int[] ids = {R.id.learnCarWashButton, R.id.learnCarWashGroup1, R.id.learnCarWashGroup2, R.id.learnCarWashGroup3,
            R.id.learnCarWashGuideline1, R.id.learnCarWashClose, R.id.learnCarWashIcon2, R.id.learnCarWashIcon3,
            R.id.learnCarWashIcon4, R.id.learnCarWashGuideline2, R.id.learnCarWashScroll, R.id.learnCarWashTitle,
            R.id.learnCarWashText2, R.id.learnCarWashText3, R.id.learnCarWashText4, R.id.learnCarWashText5,
            R.id.learnCarWashText6, R.id.learnCarWashText7, R.id.learnCarWashDivider, R.id.learnCarWashBackground};
        // The slot is the index plus one, so learnCarWashButton lands in slot 1 and
        // learnCarWashBackground in slot 20. The constructor's casts must follow this array's
        // order.
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    private long mDirtyFlags = -1L;

    public BottomSheetLearnCarWashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private BottomSheetLearnCarWashBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Each cast must match the type of the view at that slot; a mismatch fails with
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (Button) b[1], (Group) b[2], (Group) b[3], (Group) b[4],
            (Guideline) b[5], (ImageView) b[6], (ImageView) b[7], (ImageView) b[8], (ImageView) b[9],
            (Guideline) b[10], (ScrollView) b[11], (TextView) b[12], (TextView) b[13], (TextView) b[14],
            (TextView) b[15], (TextView) b[16], (TextView) b[17], (TextView) b[18], (View) b[19],
            (BaseBottomSheetBackgroundView) b[20]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks everything stale. The bits are only tested for zero, since
            // executeBindings rebinds unconditionally.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 45 is accepted, and a value of another type there throws ClassCastException in
        // the cast.
        if (45 == variableId) {
            setViewModel((TileStateViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TileStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        final TileStateViewModel model;
        // Reads the model under the same lock that clears the flags, so the listeners below use
        // one snapshot.
        synchronized (this) {
            mDirtyFlags = 0;
            model = viewModel;
        }
        // A null model clears both listeners; otherwise closeButton calls showInactive and icon1
        // calls showActive on the snapshot. A later setViewModel therefore takes effect only after
        // the next rebind.
        closeButton.setOnClickListener(model == null ? null : v -> model.showInactive());
        icon1.setOnClickListener(model == null ? null : v -> model.showActive());
    }
}
