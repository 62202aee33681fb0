/*
 * Binds a bottom-sheet layout of 21 views to three variables (a header status, a title string and
 * a footer view model) and sends clicks on three of its views to the footer. Setters store a
 * value, set its bit in mDirtyFlags and ask for a rebind. executeBindings later reads and clears
 * those bits under the same lock and only touches the views whose inputs changed. The click
 * callbacks made in the constructor route each click through onClick by a numeric source id, which
 * reads the current fields at click time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pump.PumpStatus;
import app.pump.PumpViewModel;
import app.res.ResourceIds;
import callback.ClickHandler;

public class BottomSheetBindingImpl extends BottomSheetLearnPayInCarBinding implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each resource id to its slot in the bindings array that mapBindings fills; slots 4 to
     * 20 are views looked up by id only, while slots 0 to 3 are bound views outside this map.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.sheetBackground, 4);
        sViewsWithIds.put(ResourceIds.sheetTitle, 5);
        sViewsWithIds.put(ResourceIds.sheetScroll, 6);
        sViewsWithIds.put(ResourceIds.stepOneGroup, 7);
        sViewsWithIds.put(ResourceIds.stepOneText, 8);
        sViewsWithIds.put(ResourceIds.stepOneTitle, 9);
        sViewsWithIds.put(ResourceIds.stepOneIcon, 10);
        sViewsWithIds.put(ResourceIds.stepThreeGroup, 11);
        sViewsWithIds.put(ResourceIds.stepThreeText, 12);
        sViewsWithIds.put(ResourceIds.stepThreeTitle, 13);
        sViewsWithIds.put(ResourceIds.stepThreeIcon, 14);
        sViewsWithIds.put(ResourceIds.stepTwoGroup, 15);
        sViewsWithIds.put(ResourceIds.stepTwoText, 16);
        sViewsWithIds.put(ResourceIds.stepTwoTitle, 17);
        sViewsWithIds.put(ResourceIds.stepTwoIcon, 18);
        sViewsWithIds.put(ResourceIds.startGuideline, 19);
        sViewsWithIds.put(ResourceIds.endGuideline, 20);
    }


    /**
     * The root ConstraintLayout, held from slot 0 so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Each of the three listeners is made once in the constructor and attached in executeBindings
     * on a full invalidation.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    /**
     * The 21 passed to mapBindings is the size of the bindings array, one more than the highest
     * slot used, which is 20.
     */
    public BottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Every slot is cast to the view type the superclass constructor expects, so the layout must
     * hold those view types at those ids.
     */
    private BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Group) bindings[7]
            , (Group) bindings[15]
            , (Group) bindings[11]
            , (Guideline) bindings[19]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[18]
            , (ImageView) bindings[14]
            , (Guideline) bindings[20]
            , (ScrollView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (View) bindings[1]
            , (BaseBottomSheetBackgroundView) bindings[4]
            );
        // Tags on the bound views and the root are cleared once they have been mapped; setRootTag
        // then ties the root back to this binding.
        this.closeButton.setTag(null);
        this.imageTop.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);

        // The numbers given here are the sourceId values onClick switches on: mCallback1 leads to
        // case 3, mCallback2 to case 1 and mCallback3 to case 2.
        mCallback1 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 2);

        // The constructor ends by scheduling a full first bind, so the listeners and text are set
        // before any setter is called.
        invalidateAll();

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces the all-ones start value with the one bit that
            // means everything must be rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x8 bit from invalidateAll, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The ids 41, 8 and 45 match those each setter passes to notifyPropertyChanged.
            if (41 == variableId) {
                setHeader((PumpStatus) variable);
            }
            else if (8 == variableId) {
                setTitle((String) variable);
            }
            else if (45 == variableId) {
                setFooter((PumpViewModel) variable);
            }
            else {
                // An unknown id is ignored, and false tells the caller the variable does not
                // belong to this layout.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Only bit 0x2 is set; executeBindings tests it together with 0x8 as the mask 0xA.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHeader(@Nullable PumpStatus Header) {
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setFooter(@Nullable PumpViewModel Footer) {
        this.footer = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Reached from mCallback2, which is attached to the divider; with no footer the click
            // does nothing.
            case 1: {
        // footer != null
        boolean footerJavaLangObjectNull = false;
        // footer
        PumpViewModel footer = this.footer;

        footerJavaLangObjectNull = (footer) != (null);
        if (footerJavaLangObjectNull) {

            footer.onCancel();
        }
                break;
            }
            // Reached from mCallback3, which is attached to the close button.
            case 2: {
        // header
        PumpStatus header = this.header;
        // footer != null
        boolean footerJavaLangObjectNull = false;
        // footer
        PumpViewModel footer = this.footer;

        footerJavaLangObjectNull = (footer) != (null);
        if (footerJavaLangObjectNull) {

            // Header is read but not checked, so navigateToStatus can receive null when only the
            // footer has been set.
            footer.navigateToStatus(header);
        }
                break;
            }
            // Reached from mCallback1, which is attached to the top image.
            case 3: {
        // footer != null
        boolean footerJavaLangObjectNull = false;
        // footer
        PumpViewModel footer = this.footer;

        footerJavaLangObjectNull = (footer) != (null);
        if (footerJavaLangObjectNull) {

            footer.onComplete();
        }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a setter that runs during binding sets a
        // bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // title
        String title = this.title;

        // For example, after setTitle alone the flags are 0x2, and 0x2 & 0xA is non-zero, so the
        // text is updated while the listeners are left alone.
        if ((dirtyFlags & 0xAL) != 0) {

            TextViewBindingAdapter.setText(this.closeButton, title);
        }
        // Header and footer bits (0x1, 0x4) trigger no view change here; those values are read
        // only when a click happens.
        if ((dirtyFlags & 0x8L) != 0) {

            // The close button gets mCallback3, so a click on it navigates to status rather than
            // calling the footer's cancel or complete method.
            this.closeButton.setOnClickListener(mCallback3);
            this.imageTop.setOnClickListener(mCallback1);
            this.divider.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): title
        flag 2 (0x4L): footer
        flag 3 (0x8L): null
    flag mapping end*/
}
