/*
 * Abstract binding for the zalnoVia layout, holding a button, an icon, an action bar, four
 * promotion texts and a card. It also keeps three protected variables, action, promotion and
 * rewards, each paired with an abstract setter. Both inflate overloads pass a null parent and
 * attachToRoot false, so the returned root is detached and the caller must add it to a hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards;
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel;
import resources.LayoutIds;

public abstract class ZalnoViaBinding2 extends ViewDataBinding {

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final Button button;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView icon;

    /**
     * These three variables start null by Java default; the abstract setters at the end of the
     * class are their public entry points.
     */
    protected Action action;

    protected ZalnoViaViewModel promotion;

    protected ZalnoViaRewards rewards;

    @NonNull
    public final TextView promoDetail;

    @NonNull
    public final TextView promoExpiry;

    @NonNull
    public final TextView promoSubtitle;

    @NonNull
    public final TextView promoTitle;

    /**
     * Views arrive in a different order from their declarations, and four of them are TextViews,
     * so arguments must follow this signature exactly.
     */
    protected ZalnoViaBinding2(Object bindingComponent, View view, int localFieldCount, Button button, ImageView icon, ActionBarView actionBar, TextView promoTitle, TextView promoSubtitle, TextView promoDetail, TextView promoExpiry, CardView card) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.icon = icon;
        this.actionBar = actionBar;
        this.promoTitle = promoTitle;
        this.promoSubtitle = promoSubtitle;
        this.promoDetail = promoDetail;
        this.promoExpiry = promoExpiry;
        this.card = card;
    }

    @NonNull
    public static ZalnoViaBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component, the usual entry point since the
        // two-argument overload is deprecated.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ZalnoViaBinding2 inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and no attaching, the caller receives an unattached root and adds it
        // itself.
        return (ZalnoViaBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.zalnoVia, null, false, bindingComponent);
    }

    public abstract void setAction(Action action);

    public abstract void setPromotion(ZalnoViaViewModel promotion);

    public abstract void setRewards(ZalnoViaRewards rewards);
}
