/*
 * Abstract binding for a stamp layout and an icon, tied to a RewardsTile.Loyalty.WBC.Accumulating
 * model that subclasses accept through setModel. getModel returns the model field, which is null
 * until it is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.StampLayout;
import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class WbcStampBinding extends ViewDataBinding {

    protected WbcStampBinding(Object _bindingComponent, View _root, int _localFieldCount, StampLayout stampLayout, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampLayout = stampLayout;
        this.icon = icon;
    }

    public abstract void setModel(RewardsTile.Loyalty.WBC.Accumulating model);

    // variables
    protected RewardsTile.Loyalty.WBC.Accumulating model;

    @NonNull
    public final StampLayout stampLayout;

    @NonNull
    public final ImageView icon;



    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.WBC.Accumulating getModel() {
        return model;
    }
}
