package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.databinding.BottomSheetBinding;
import app.session.BarcodeViewModel;
import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

/**
 * The binding type its callers name for this layout: BottomSheetBinding with the layout's views, as built by
 * {@link app.databinding.BottomSheetCarWashLoyaltyBindingImpl}.
 */
public abstract class BottomSheetCarWashLoyaltyBinding extends BottomSheetBinding {

    protected BottomSheetCarWashLoyaltyBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View divider, ImageView icon, ImageView badge, TextView title, TextView subtitle, View topSeparator, View bottomSeparator, ImageView arrow, CardView card, BaseBottomSheetBackgroundView sheetBackground) {
        super(_bindingComponent, _root, _localFieldCount, container, divider, icon, badge, title, subtitle, topSeparator, bottomSeparator, arrow, card, sheetBackground);
    }
}
