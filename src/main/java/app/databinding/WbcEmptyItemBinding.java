package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.bp.bpmenz.common.views.StampLayout;
import com.bp.bpmenz.models.rewards.RewardsTile;

/**
 * The binding type its callers name for this layout: WbcStampBinding3 with the layout's views, as built by
 * {@link app.databinding.WbcStampBinding4}.
 */
public abstract class WbcEmptyItemBinding extends WbcStampBinding3 {

    protected WbcEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StampLayout stampLayout, ImageView stampIcon, TextView stampText) {
        super(_bindingComponent, _root, _localFieldCount, stampLayout, stampIcon, stampText);
    }
}
