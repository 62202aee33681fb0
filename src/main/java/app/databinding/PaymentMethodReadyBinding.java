/*
 * Inflates or wraps payment_method_ready_view and collects its PaymentMethodView and ImageView
 * under the FrameLayout root. Both inflate overloads end in bind, which checks each child in turn
 * and fails with the missing view's resource name. Callers therefore get either every field set or
 * an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import com.bp.bpmenz.payment.views.PaymentMethodView;
import viewbinding.ViewFinder;

/**
 * View binding for the payment_method_ready_view layout: its root and the child views its callers read.
 */
public final class PaymentMethodReadyBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PaymentMethodView paymentMethodView;

    @NonNull
    public final ImageView imageView;

    private PaymentMethodReadyBinding(@NonNull FrameLayout rootView, @NonNull PaymentMethodView paymentMethodView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.paymentMethodView = paymentMethodView;
        this.imageView = imageView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PaymentMethodReadyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the parent's layout params. A true flag then adds the view by
        // hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.payment_method_ready_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodReadyBinding bind(@NonNull View rootView) {
        int id = 0;
        // Lookups run in field order and id is reassigned before each one, so a break reports the
        // first absent view. With both views missing, the message names paymentMethodView.
        missingId: {
            id = R.id.paymentMethodView;
            PaymentMethodView paymentMethodView = ViewFinder.findChildViewById(rootView, id);
            if (paymentMethodView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout, or it throws
            // ClassCastException.
            return new PaymentMethodReadyBinding((FrameLayout) rootView, paymentMethodView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
