/*
 * Concrete binding for a feedback screen that maps a 30-slot view array onto the typed fields of
 * ActivityFeedbackBinding and forwards all binding work to one included layout. The view hierarchy
 * is walked once at construction. Slot 0 is the root, slot 1 the frame that hosts the include,
 * slot 2 the included binding, and slots 3 to 29 views found by id. Own state is only a dirty-flag
 * word guarded by the instance lock. executeBindings, hasPendingBindings and invalidateAll each
 * act on these flags and then on the included binding stored in totals.
 */
package app.databinding;

import databinding.ActivityFeedbackBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import app.res.StringIds;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.feedback.HighlightTagView;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    /**
     * Describes includes: the layout tagged "offline" (StringIds.offlineLayout) sits inside the
     * view at index 1, and its binding is stored at index 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to array slots; an id missing here is never captured, and its typed field
     * stays null.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        includedLayouts.setIncludes(1, new String[]{"offline"}, new int[]{2}, new int[]{StringIds.offlineLayout});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ResourceIds.starOne, 3);
        viewIdToIndex.put(ResourceIds.actionBar, 4);
        viewIdToIndex.put(ResourceIds.scrollView, 5);
        viewIdToIndex.put(ResourceIds.buttonsRow, 6);
        viewIdToIndex.put(ResourceIds.leftColumn, 7);
        viewIdToIndex.put(ResourceIds.middleColumn, 8);
        viewIdToIndex.put(ResourceIds.starTwo, 9);
        viewIdToIndex.put(ResourceIds.starThree, 10);
        viewIdToIndex.put(ResourceIds.footerRow, 11);
        viewIdToIndex.put(ResourceIds.thumbUp, 12);
        viewIdToIndex.put(ResourceIds.thumbDown, 13);
        viewIdToIndex.put(ResourceIds.rightColumn, 14);
        viewIdToIndex.put(ResourceIds.starFour, 15);
        viewIdToIndex.put(ResourceIds.starFive, 16);
        viewIdToIndex.put(ResourceIds.tagsRow, 17);
        viewIdToIndex.put(ResourceIds.ratingPanel, 18);
        viewIdToIndex.put(ResourceIds.commentPanel, 19);
        viewIdToIndex.put(ResourceIds.commentInput, 20);
        viewIdToIndex.put(ResourceIds.hintView, 21);
        viewIdToIndex.put(ResourceIds.content, 22);
        viewIdToIndex.put(ResourceIds.footerText, 23);
        viewIdToIndex.put(ResourceIds.negativeTag, 24);
        viewIdToIndex.put(ResourceIds.positiveTag, 25);
        viewIdToIndex.put(ResourceIds.tagsPanel, 26);
        viewIdToIndex.put(ResourceIds.agreeCheckBox, 27);
        viewIdToIndex.put(ResourceIds.submitButton, 28);
        viewIdToIndex.put(ResourceIds.bodyText, 29);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, @NonNull View root)   {
        // mapBindings walks root once and fills a 30-element array using includedLayouts and
        // viewIdToIndex; the private constructor then casts the slots into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                30, includedLayouts, viewIdToIndex));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)    {
        // A local field count of 1 reserves local field id 0, the one id onFieldChange accepts.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[26]
                , (Button) bindings[28]
                , (LinearLayout) bindings[18]
                , (AppCompatCheckBox) bindings[27]
                , (LinearLayout) bindings[19]
                , (EditText) bindings[20]
                , (LinearLayout) bindings[17]
                , (HighlightTagView) bindings[25]
                , (HighlightTagView) bindings[24]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[6]
                , (OfflineItemBinding) bindings[2]
                , (ConstraintLayout) bindings[22]
                , (ScrollView) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[21]
                , (TextView) bindings[29]
                , (TextView) bindings[23]
                , (ActionBarView) bindings[4]
        );
        // Clears the marker tags on views that were located by tag rather than id.
        this.ratingFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding so that it shares this binding's lifecycle.
        setContainedBinding(this.totals);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (value 2) marks this binding invalid, and it replaces any earlier flags.
            dirtyFlags = 2;
        }
        totals.invalidateAll();
        // Invalidates the included binding before scheduling the rebind, so both refresh in one
        // pass.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 returns false, which leaves the change unhandled.
        if(localFieldId != 0) {
            return false;
        }
        return onOfflineStateChanged((OfflineItemBinding) object, fieldId);
    }
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id and stores nothing.
        return true;
    }
    private boolean onOfflineStateChanged(OfflineItemBinding binding, int fieldId)    {
        switch(fieldId) {
            // Only field id 0 sets bit 0 and returns true; any other id on the included binding
            // returns false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings()   {
        synchronized(this) {
            // Clears all flags before running the included binding's pending work, because this
            // binding has no expressions of its own.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(totals);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding is dirty, even if this
        // binding's own flags are 0.
        if(totals.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
