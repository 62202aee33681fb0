/*
 * Exposes the views of a promo-code entry screen and the PromoCodeViewModel bound to it. A
 * concrete subclass passes the inflated views into the protected constructor and implements
 * setPromoCode. getPromoCode returns the stored model, which is null until one is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.quavoro.promocode.PromoCodeViewModel;

public abstract class PromoCodeBinding extends ViewDataBinding {
    @NonNull
    public final Button applyButton;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView codeLabel;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout detailsLayout;
    /**
     * Unlike the other fields this holds a binding object, not a view, so its views are reached
     * through that binding's own fields.
     */
    @NonNull
    public final OfflineItemBinding promoRow;
    @NonNull
    public final ActionBarView actionBar;

    /**
     * The field and the setter parameter share a name, so an implementation needs this.promoCode
     * to assign it.
     */
    protected PromoCodeViewModel promoCode;

    /**
     * The three leading arguments go to ViewDataBinding first, because super must run before the
     * fields are set. The remaining arguments are stored in the order given, so a subclass must
     * pass the view that matches each parameter.
     */
    protected PromoCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button applyButton, TextView messageView, ScrollView scrollView, TextView codeLabel,
        EditText codeInput, ImageView iconView, FrameLayout container, LinearLayout detailsLayout,
        OfflineItemBinding promoRow, ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.messageView = messageView;
        this.scrollView = scrollView;
        this.codeLabel = codeLabel;
        this.codeInput = codeInput;
        this.iconView = iconView;
        this.container = container;
        this.detailsLayout = detailsLayout;
        this.promoRow = promoRow;
        this.actionBar = actionBar;
    }

    public abstract void setPromoCode(PromoCodeViewModel promoCode);


    @androidx.annotation.Nullable
    public PromoCodeViewModel getPromoCode() {
        return promoCode;
    }
}
