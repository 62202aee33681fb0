/*
 * Setters store their value in an inherited field, set a dirty bit under the object's lock, notify
 * the property id and request a rebind. executeBindings then takes and clears the flags and
 * recomputes only the affected groups. The code bit, or the invalidate bit, rebuilds the five
 * transition names. The rewards bit, or the invalidate bit, rebinds the image, the three texts and
 * the divider background. The constructor ends with invalidateAll, so the first pass always fills
 * every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.res.AppResourceIds;
import app.rewards.TagDrawablesKt;
import app.ui.MarkdownBindings;

import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards;

/**
 * Binds a ZalnoViaRewards object and a code string to an icon, three texts and a divider. Flag
 * bits: 1 is the code, 2 is the rewards, 4 is set by invalidateAll.
 */
public class ZalnoViaRewardsBinding extends RewardsBinding {

    /** Pending binding flags; all set until the first invalidation. */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id table, mapBindings fills the six slots only from views that carry binding tags.
     * That is why the constructor clears those tags afterwards.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ZalnoViaRewardsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Invalidates layout so any changes would be reflected.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is present in both masks used by executeBindings (4 & 5 = 4 and 4 & 6 = 4), so
            // one invalidation recomputes both the transition names and the rewards content.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Tells whether there has been any changes.
     * @return true if any changes have been made to the layout values
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts as all ones and the constructor immediately sets 4, so this reports
            // pending work until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private ZalnoViaRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root; slots 1 to 5 go to the superclass in the order its constructor
        // declares, and their fields are then accessible below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
        );
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Runs last, after every view reference is set, so the first executeBindings finds all
        // views in place.
        invalidateAll();
    }

    /**
     * On data change.
     * @return always false, this layout observes no fields
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets variable for Data Binding.
     * @return true when the variable id belongs to this layout
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 28 routes to setCode and 30 to setRewards, the same ids those setters notify. A value
        // of the wrong type throws ClassCastException. Any other id changes nothing and returns
        // false.
        if (28 == variableId) {
            setCode((String) variable);
        }
        else if (30 == variableId) {
            setRewards((ZalnoViaRewards) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the code appended to the views' transition names.
     */
    @Override
    public void setCode(String Code) {
        // The value is stored before the bit is set, so the pass that sees the bit reads the new
        // code.
        this.mCode = Code;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(28);
        // The views are updated later in executeBindings, not inside this setter.
        super.requestRebind();
    }

    /**
     * Sets the rewards shown by this layout.
     */
    @Override
    public void setRewards(ZalnoViaRewards Rewards) {
        // Stored before the flag is raised, so executeBindings always reads the current rewards
        // when bit 2 is set.
        this.mRewards = Rewards;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Executes bindings when data is changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass, instead of its bit being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String codeStrings = null;
        java.lang.String codeStringAppC0titleTextAnd = null;
        java.lang.String codeStringAppC0dividerAnd = null;
        java.lang.String codeStringAppC0iconImageAnd = null;
        Drawable drawableTagsdividerContextResources = null;
        java.lang.String codeStringAppC0footerTextAnd = null;
        java.lang.String codeStringAppC0subtitleTextAnd = null;
        com.bp.bpmenz.models.zalnovia.ZalnoViaRewards rewards = null;
        java.lang.String RewardsbackgroundColorString = null;
        java.lang.String Rewardstitle = null;
        java.lang.String Rewardsdetails = null;
        java.lang.String Rewardsdescription = null;
        java.lang.String Rewardsimage = null;

        // Mask 5 combines the code bit 1 and the invalidate bit 4. After a lone setCode the flags
        // are 1: 1 & 5 = 1 runs this block, while 1 & 6 = 0 leaves the rewards views untouched.
        long tierCodeDirtyFlags = dirtyFlags & 5;
        // Read every time, but used only when the mask matches. A null code is appended as the
        // text "null" by string concatenation.
        java.lang.String code = mCode;
        if (tierCodeDirtyFlags != 0) {
            codeStrings = (code);
            // each view's transition name is its prefix followed by the code
            codeStringAppC0titleTextAnd = ((this.titleText.getResources().getString(AppResourceIds.StringIds2.titleTransitionPrefix)) + (codeStrings));
            codeStringAppC0dividerAnd = ((this.divider.getResources().getString(AppResourceIds.StringIds2.dividerTransitionPrefix)) + (codeStrings));
            codeStringAppC0iconImageAnd = ((this.iconImage.getResources().getString(AppResourceIds.StringIds2.iconTransitionPrefix)) + (codeStrings));
            codeStringAppC0footerTextAnd = ((this.footerText.getResources().getString(AppResourceIds.StringIds2.footerTransitionPrefix)) + (codeStrings));
            codeStringAppC0subtitleTextAnd = ((this.subtitleText.getResources().getString(AppResourceIds.StringIds2.subtitleTransitionPrefix)) + (codeStrings));
        }

        // Mask 6 combines the rewards bit 2 and the invalidate bit 4.
        long tierRewardsDirtyFlags = dirtyFlags & 6;
        if (tierRewardsDirtyFlags != 0) {
            rewards = (mRewards);
            // When rewards is null the five strings stay null, so the texts are cleared and
            // getTagDrawable receives a null color string.
            if (rewards != null) {
                RewardsbackgroundColorString = (rewards.getBackgroundColor());
                Rewardsdescription = (rewards.getDescription());
                Rewardstitle = (rewards.getTitle());
                Rewardsdetails = (rewards.getDetails());
                Rewardsimage = (rewards.getImage());
            }

            // The divider drawable is derived from the rewards' background color string using the
            // root view's context.
            drawableTagsdividerContextResources = TagDrawablesKt.getTagDrawable(RewardsbackgroundColorString, getRoot().getContext(), true);
        }
        if ((dirtyFlags & 5) != 0) {
            // setTransitionName exists only from API 21, so older builds skip this group.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconImage.setTransitionName(codeStringAppC0iconImageAnd);
                this.titleText.setTransitionName(codeStringAppC0titleTextAnd);
                this.subtitleText.setTransitionName(codeStringAppC0subtitleTextAnd);
                this.footerText.setTransitionName(codeStringAppC0footerTextAnd);
                this.divider.setTransitionName(codeStringAppC0dividerAnd);
            }
        }
        if ((dirtyFlags & 6) != 0) {
                    // The title view shows the description, the subtitle shows the details and the
                    // footer shows the title, as mapped below.
                    MarkdownBindings.loadImage(this.iconImage, Rewardsimage);
                    TextViewBindingAdapter.setText(this.titleText, Rewardsdescription);
                    TextViewBindingAdapter.setText(this.subtitleText, Rewardsdetails);
                    TextViewBindingAdapter.setText(this.footerText, Rewardstitle);
                    ViewBindingAdapter.setBackground(this.divider, drawableTagsdividerContextResources);
        }
    }
}
