/*
 * Holds the views of a rewards bottom sheet for data binding. A concrete subclass supplies the
 * views through the protected constructor and implements setWbcData. The constructor copies each
 * view into a public final field. The view model lives in the protected wbcData field, which only
 * subclass code can assign, and getWbcData returns it. Two more getters return the top divider and
 * the sheet background.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import com.bp.bpmenz.dashboard.rewards.wbc.WbcRewardsViewModel;

public abstract class BottomSheetRewardsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final android.widget.ImageView left_icon_with_shadow_box_3;

    @NonNull
    public final android.widget.ImageView right_icon_with_shadow_box_4;

    @NonNull 
    public final androidx.cardview.widget.CardView rewardsCard;

    @NonNull 
    public final TextView rewards_title;

    @NonNull 
    public final TextView rewards_subtitle;

    @NonNull 
    public final TextView value;

    @NonNull 
    public final TextView caption;

    @NonNull 
    public final View top_divider;

    @NonNull 
    public final View bottom_divider;

    @NonNull 
    public final View tapTag;

    @NonNull 
    public final BaseBottomSheetBackgroundView wbcBackground;

    @NonNull 
    public final ConstraintLayout wbcSheetRoot;
    
    /**
     * Starts null, so getWbcData returns null until a setWbcData implementation stores a model
     * here.
     */
    protected com.bp.bpmenz.dashboard.rewards.wbc.WbcRewardsViewModel wbcData;

    /**
     * Parameter order differs from field order, and most names differ too: rewardsIcon becomes
     * badgeImage, and background becomes wbcBackground. A subclass must pass views in this
     * parameter order, because swapping two arguments of the same type still compiles and binds
     * the wrong view.
     */
    protected BottomSheetRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout sheetRoot, View topDivider, ImageView leftIcon, ImageView rightIcon,
            TextView titleView, TextView subtitleView, TextView valueView, TextView captionView,
            View bottomDivider, View tapTag, ImageView rewardsIcon, CardView rewardCard,
            BaseBottomSheetBackgroundView background) {
        // The superclass gets the binding component, the root view and the local field count
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.wbcSheetRoot = sheetRoot;
        this.top_divider = topDivider;
        this.left_icon_with_shadow_box_3 = leftIcon;
        this.right_icon_with_shadow_box_4 = rightIcon;
        this.rewards_title = titleView;
        this.rewards_subtitle = subtitleView;
        this.value = valueView;
        this.caption = captionView;
        this.bottom_divider = bottomDivider;
        this.tapTag = tapTag;
        this.badgeImage = rewardsIcon;
        this.rewardsCard = rewardCard;
        this.wbcBackground = background;
    }

    /**
     * Bind WBC rewards data to the bottom sheet.
     */
    public abstract void setWbcData(WbcRewardsViewModel data);

    /**
     * Nullable because wbcData stays null until it is set.
     */
    @androidx.annotation.Nullable
    public WbcRewardsViewModel getWbcData() {
        return wbcData;
    }

    @androidx.annotation.NonNull
    public View getTopDivider() {
        return top_divider;
    }

    @androidx.annotation.NonNull
    public BaseBottomSheetBackgroundView getSheetBackground() {
        return wbcBackground;
    }
}
