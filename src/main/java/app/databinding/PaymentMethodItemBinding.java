/*
 * Abstract base for a payment-method row binding. It holds an icon view, a title view and the
 * paymentMethod variable; subclasses store the variable through setPaymentMethod, and
 * getPaymentMethod returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.account.PaymentMethod;

public abstract class PaymentMethodItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  // variables
  protected PaymentMethod paymentMethod;

  protected PaymentMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setPaymentMethod(@Nullable PaymentMethod paymentMethod);

    @androidx.annotation.Nullable
    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
