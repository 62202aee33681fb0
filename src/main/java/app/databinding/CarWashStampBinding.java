/*
 * Abstract binding for a stamp layout and an icon, tied to an accumulating car-wash loyalty tile.
 * Subclasses implement setModel. getModel returns the model field, which is null until it is
 * assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.StampLayout;
import com.bp.bpmenz.models.rewards.RewardsTile;

public abstract class CarWashStampBinding extends ViewDataBinding {

    protected CarWashStampBinding(Object _bindingComponent, View _root, int _localFieldCount, StampLayout stampLayout, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampLayout = stampLayout;
        this.icon = icon;
    }

    public abstract void setModel(RewardsTile.Loyalty.CarWash.Accumulating model);

    // variables
    protected RewardsTile.Loyalty.CarWash.Accumulating model;

    @NonNull
    public final StampLayout stampLayout;

    @NonNull
    public final ImageView icon;



    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.CarWash.Accumulating getModel() {
        return model;
    }
}
