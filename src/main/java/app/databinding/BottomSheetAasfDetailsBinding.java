package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.bp.bpmenz.aasmartfuel.views.BillboardViewNew;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import com.bp.bpmenz.dashboard.rewards.aasf.SyvalioCardViewModel;
import com.bp.bpmenz.promotions.AasfPromotionView;

/**
 * The binding type its callers name for this layout: AasfRewardsBinding with the layout's views, as built by
 * {@link app.databinding.BottomSheetAasfDetailsBindingImpl}.
 */
public abstract class BottomSheetAasfDetailsBinding extends AasfRewardsBinding {

    protected BottomSheetAasfDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, View dividerView, TextView titleView,
        BillboardViewNew billboard, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
        TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour,
        TextView labelFive, TextView labelSix, TextView labelSeven, View dividerTop,
        View dividerBottom, AasfPromotionView promotionView, CardView cardView,
        BaseBottomSheetBackgroundView backgroundView) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout, dividerView, titleView, billboard, iconOne, iconTwo, iconThree, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, dividerTop, dividerBottom, promotionView, cardView, backgroundView);
    }
}
