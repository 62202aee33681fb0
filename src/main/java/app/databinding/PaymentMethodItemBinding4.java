/*
 * Serves as the abstract data-binding base for a payment method row, holding the icon, title and
 * subtitle views and the bound PaymentMethod, and leaves setPaymentMethod to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.account.PaymentMethod;

public abstract class PaymentMethodItemBinding4 extends ViewDataBinding {
    protected PaymentMethod mPayment;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Views arrive in the order icon, title, subtitle, which differs from the field declaration
     * order.
     */
    protected PaymentMethodItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setPaymentMethod(PaymentMethod payment);
}
