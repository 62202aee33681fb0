package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.R;

/**
 * Base of the PaymentIconsBaseBinding binding (layout quantity_selection_view): its views and variables; PaymentIconsBinding fills them in.
 */
public abstract class PaymentIconsBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView firstPaymentIcon;
    @NonNull
    public final android.widget.ImageView secondPaymentIcon;
    @NonNull
    public final android.widget.ImageView thirdPaymentIcon;
    @NonNull
    public final android.widget.TextView paymentIconsText;

    protected PaymentIconsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView firstPaymentIcon
            , android.widget.ImageView secondPaymentIcon
            , android.widget.ImageView thirdPaymentIcon
            , android.widget.TextView paymentIconsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPaymentIcon = firstPaymentIcon;
        this.secondPaymentIcon = secondPaymentIcon;
        this.thirdPaymentIcon = thirdPaymentIcon;
        this.paymentIconsText = paymentIconsText;
    }
}
