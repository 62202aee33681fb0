/*
 * Abstract data binding base for a rewards tile. It exposes the card, two images, a spacer, two
 * text views and a divider, and it keeps an empty-state value that subclasses set through setEmpty
 * and that getEmpty returns. Static inflate methods build the binding from the tile layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.rewards.RewardsTile;

import app.res.AppResourceIds;

public abstract class RewardsTileBinding extends ViewDataBinding {

// views
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
// variables
    protected RewardsTile.Loyalty.EDR.Empty empty;

    /**
     * Each view is stored once in its final field; the empty value stays null until something
     * assigns it.
     */
    protected RewardsTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card
        , ImageView firstImage
        , ImageView secondImage
        , Space spacer
        , TextView titleText
        , TextView subtitleText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setEmpty(@Nullable RewardsTile.Loyalty.EDR.Empty empty);

    @NonNull
    public static RewardsTileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardsTileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the tile layout through inflateInternal and casts the returned binding to this
        // type; attachToRoot controls whether the view joins root.
        return (RewardsTileBinding)inflateInternal(inflater, AppResourceIds.StringIds.rewardsTileLayout, root, attachToRoot, component);
    }

    @androidx.annotation.Nullable
    public RewardsTile.Loyalty.EDR.Empty getEmpty() {
        // Returns null until a value has been stored.
        return empty;
    }
}
