/*
 * Binds a countdown promotion view model to a screen with an action bar, a badge image and a
 * submit button. A caller sets the model through setCountdown or setVariable, which marks a dirty
 * bit and asks the data binding runtime to rebind. executeBindings later snapshots and clears the
 * bits, reads the title, image URL and label from the model and pushes them to the views. Click
 * listeners are attached only on a full invalidation, and both route through ClickHandler into
 * onClick, which opens the promo URL when a model is present. The dirty bits are the only shared
 * state, guarded by the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui.MarkdownBindings;

public class CountdownSummerScreenBinding extends CountdownSummerBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because no layouts are included and no view is found by id alone;
        // all four views are located through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public CountdownSummerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the inflated tree, and the private constructor
        // reads slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CountdownSummerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor, not slot order; slot 0 is the root
        // layout.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ActionBarView) bindings[1]
            );
        this.submitButton.setTag(null);
        this.badge.setTag(null);
        this.containerLayout.setTag(null);
        this.actionBar.setTag(null);
        // Clearing the lookup tags frees the views' tags for other use, and setRootTag then marks
        // the root as owned by this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The numbers 1 and 2 come back as sourceId in onClick and must stay in step with its
        // switch cases; executeBindings gives 1 to the badge and 2 to the submit button.
        mCallback2 = new ClickHandler(this, 2);
        // Schedules the first binding pass, which attaches the listeners because invalidateAll
        // sets the 0x2 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: 0x2 alone stands for a full rebind,
                // and since it falls inside the 0x3 mask it also forces the model values to be
                // reread.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 45 is the same id that setCountdown passes to notifyPropertyChanged; any other id is
        // refused with false and nothing is stored.
        if (45 == variableId) {
            setCountdown((com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountdown(com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel Countdown) {
        this.countdown = Countdown;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes the texts and image but leaves the
            // click listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call during this pass raises
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel countdown = this.countdown;
        java.lang.String countdownImageUrl = null;
        java.lang.String countdownLabel = null;
        java.lang.String countdownTitle = null;

        // Entered for bit 0x1 (model changed) or 0x2 (full rebind); with a null model the three
        // values stay null and are still pushed to the views below, which clears them.
        if ((dirtyFlags & 0x3L) != 0) {



                if (countdown != null) {
                    // read countdown.imageUrl
                    countdownImageUrl = countdown.getImageUrl();
                    // read countdown.label
                    countdownLabel = countdown.getLabel();
                    // read countdown.title
                    countdownTitle = countdown.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(mCallback2);
            this.badge.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ActionBarView.applyTitle(this.actionBar, countdownTitle);
            MarkdownBindings.loadImage(this.badge, countdownImageUrl);
            TextViewBindingAdapter.setText(this.submitButton, countdownLabel);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources, the badge (1) and the submit button (2), read the model at click time and
        // open its promo URL, and do nothing while no model is set.
        switch(sourceId) {
            case 1: {
                // countdown
                com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel countdown = this.countdown;
                // countdown != null
                boolean countdownJavaLangObjectNull = (countdown) != (null);
                if (countdownJavaLangObjectNull) {



                    countdown.openPromoUrl();
                }
                break;
            }
            case 2: {
                // countdown
                com.bp.bpmenz.promotions.countdownsummer.CountdownPromoViewModel countdown = this.countdown;
                // countdown != null
                boolean countdownJavaLangObjectNull = (countdown) != (null);
                if (countdownJavaLangObjectNull) {



                    countdown.openPromoUrl();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countdown
        flag 1 (0x2L): null
    flag mapping end*/
}
