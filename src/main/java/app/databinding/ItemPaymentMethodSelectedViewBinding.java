/*
 * Declares the data-binding contract for a row that shows a selected payment method with two icons
 * and a title. Subclasses pass the views to the constructor, which stores them in final fields,
 * and they implement setPaymentMethod. getPaymentMethod reads back the stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.account.PaymentMethod;

public abstract class ItemPaymentMethodSelectedViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final TextView titleText;
    /**
     * Written by subclass implementations of setPaymentMethod and returned as it is by
     * getPaymentMethod.
     */
    protected PaymentMethod mPaymentMethod;
    protected ItemPaymentMethodSelectedViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconOne
        , ImageView iconTwo
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleText = titleText;
    }
    public abstract void setPaymentMethod(@Nullable PaymentMethod paymentMethod);

    @androidx.annotation.Nullable
    public PaymentMethod getPaymentMethod() {
        // Returns null until a subclass has stored a payment method.
        return mPaymentMethod;
    }
}
