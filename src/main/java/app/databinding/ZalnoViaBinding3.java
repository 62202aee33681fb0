/*
 * Binds a reward promotion card to three variables. setAction, setPromotion and setRewards store
 * them and mark bits 0x1, 0x2 and 0x4, and 0x8 marks a full refresh. executeBindings writes the
 * action's label to the button, and the reward texts and tag drawable to the card. The single
 * button listener calls onClick, which hands the reward id and action to the promotion view model.
 * There are no observable fields, so views change only after a setter or invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;
import app.rewards.TagDrawablesKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ActionAttributes;
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards;
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel;

public class ZalnoViaBinding3 extends ZalnoViaBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and promo image fill slots 7 and 8 by id. Slots 0 to 6 come from view tags,
        // which the constructor clears.
        sViewsWithIds.put(AppResourceIds.toolbar, 7);
        sViewsWithIds.put(AppResourceIds.promo_image, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mClickListener;

    public ZalnoViaBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ZalnoViaBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[8]
            , (ActionBarView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (CardView) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.promoTitle.setTag(null);
        this.promoSubtitle.setTag(null);
        this.promoDetail.setTag(null);
        this.promoExpiry.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone suffices, because it is part of both masks 0x9 and 0xc and is the bit
                // checked before attaching the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2, 7 and 30 map to action, promotion and rewards; any other id returns false.
        if (2 == variableId) {
            setAction((Action) variable);
        }
        else if (7 == variableId) {
            setPromotion((ZalnoViaViewModel) variable);
        }
        else if (30 == variableId) {
            setRewards((ZalnoViaRewards) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAction(Action Action) {
        this.action = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPromotion(ZalnoViaViewModel Promotion) {
        this.promotion = Promotion;
        synchronized(this) {
            // No check in executeBindings includes 0x2, so a new promotion alone rewrites no view.
            // Example: with flags 0x2, 0x2 & 0x9, 0x2 & 0xc and 0x2 & 0x8 are all 0. The promotion
            // is used only on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setRewards(ZalnoViaRewards Rewards) {
        this.rewards = Rewards;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * sourceId is ignored because there is one listener. The fields are read at click time. A
     * click does nothing unless both promotion and rewards are set, while a null action is passed
     * through.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // action
        Action action = this.action;
        // promotion
        ZalnoViaViewModel promotion = this.promotion;
        // rewards
        ZalnoViaRewards rewards = this.rewards;
        if (promotion != null && rewards != null) {
            promotion.selectReward(rewards.getRewardId(), action);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = null;
        java.lang.String title = null;
        java.lang.String buttonBackgroundColor = null;
        Drawable promoCardForeground = null;
        java.lang.String description = null;
        java.lang.String disclaimer = null;
        java.lang.String expiry = null;

        // action
        Action action = this.action;
        // rewards
        ZalnoViaRewards rewards = this.rewards;

        // Mask 0x9 covers a new action or a full refresh. A null action or null attributes leaves
        // the label null.
        if ((dirtyFlags & 0x9L) != 0) {
                ActionAttributes actionAttributes = null;
                if (action != null) {
                    actionAttributes = action.getAttributes();
                }
                if (actionAttributes != null) {
                    label = actionAttributes.getLabel();
                }
        }
        // Mask 0xc covers new rewards or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {


                // rewards != null
                boolean rewardsNull = false;

                rewardsNull = (rewards) != (null);
                // The local names differ from the getters: title holds getDetails and expiry holds
                // getTitle. These reach promoSubtitle and promoExpiry, while promoTitle gets
                // getDescription.
                if (rewardsNull) {



                        // read rewards.backgroundColor
                        buttonBackgroundColor = rewards.getBackgroundColor();
                        // read rewards.description
                        description = rewards.getDescription();
                        // read rewards.details
                        title = rewards.getDetails();
                        // read rewards.title
                        expiry = rewards.getTitle();
                        // read rewards.disclaimer
                        disclaimer = rewards.getDisclaimer();
                }


                // Runs even when rewards is null, in which case a null colour is passed to
                // getTagDrawable.
                promoCardForeground = TagDrawablesKt.getTagDrawable(buttonBackgroundColor, getRoot().getContext(), false);

        }
        // Attached only on a full refresh, since mClickListener never changes after construction.
        if ((dirtyFlags & 0x8L) != 0) {
                this.button.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.button, label);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.promoTitle, description);
            TextViewBindingAdapter.setText(this.promoSubtitle, title);
            // The disclaimer goes through the view's own setText, not the binding adapter used for
            // the other texts.
            this.promoDetail.setText(disclaimer);
            TextViewBindingAdapter.setText(this.promoExpiry, expiry);
            this.card.setForeground(promoCardForeground);
        }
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
}
