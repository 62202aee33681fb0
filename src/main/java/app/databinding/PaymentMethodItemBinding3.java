/*
 * View binding for a list item whose root is a RelativeLayout containing an image and a
 * PaymentMethodView. inflate loads the layout, attaches it only on request and passes it to bind.
 * bind resolves both children by ID and throws NullPointerException naming the first one not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import com.bp.bpmenz.payment.views.PaymentMethodView;
import viewbinding.ViewFinder;

public final class PaymentMethodItemBinding3 {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final PaymentMethodView paymentMethodView;
    @NonNull
    private final RelativeLayout rootView;

    private PaymentMethodItemBinding3(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull PaymentMethodView paymentMethodView) {
        this.rootView = relativeLayout;
        this.imageView = imageView;
        this.paymentMethodView = paymentMethodView;
    }

    @NonNull
    public static PaymentMethodItemBinding3 bind(@NonNull View view) {
        // The image is searched first, so when both views are missing the message names
        // paymentMethodImage.
        int id = ResourceIds.paymentMethodImage;
        ImageView imageView = (ImageView)ViewFinder.findChildViewById(view, id);
        if (imageView != null) {
            id = ResourceIds.paymentMethodView;
            PaymentMethodView paymentMethodView = (PaymentMethodView)ViewFinder.findChildViewById(view, id);
            if (paymentMethodView != null) {
                // The root must be a RelativeLayout, or the cast throws.
                return new PaymentMethodItemBinding3((RelativeLayout)view, imageView, paymentMethodView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static PaymentMethodItemBinding3 inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so the inflater only borrows the parent's layout parameters.
        // The view is added afterwards when attachToParent is true, which needs a non-null parent.
        View view = layoutInflater.inflate(StringIds.paymentMethodItem, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return PaymentMethodItemBinding3.bind(view);
    }
}
