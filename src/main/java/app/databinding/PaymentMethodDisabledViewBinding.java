package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.MarkdownBindings;

import com.bp.bpmenz.models.account.PaymentMethod;

/**
 * The payment_method_disabled_view binding: the method's label icon and name, as the other payment
 * method rows bind them (slots: 0 root, 1 icon, 2 title, 3 subtitle).
 */
public class PaymentMethodDisabledViewBinding extends PaymentMethodItemBinding4 {
    private long dirtyFlags = -1L;

    public PaymentMethodDisabledViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private PaymentMethodDisabledViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        icon.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public PaymentMethod getPaymentMethod() {
        return mPayment;
    }

    @Override
    public void setPaymentMethod(PaymentMethod payment) {
        mPayment = payment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3L) != 0L) {
            MarkdownBindings.setImageResource(icon, mPayment != null ? mPayment.getLabelResId() : 0);
            TextViewBindingAdapter.setText(title, mPayment != null ? mPayment.getName() : null);
        }
    }
}
