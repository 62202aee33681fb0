/*
 * Holds one inflated item_promo_task row: the LinearLayout root plus its icon, status image and
 * three text views. The private constructor looks them up once, so a list adapter can set them
 * without searching again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bp.bpmenz.R;

/**
 * View binding for one task row of a multi-step promotion's entry list.
 */
public final class ItemPromoTaskBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvValueCount;

    private ItemPromoTaskBinding(@NonNull View root) {
        // The root itself is the container, so the layout's top view must be a LinearLayout or
        // this cast throws.
        container = (LinearLayout) root;
        ivIcon = root.findViewById(R.id.ivIcon);
        ivStatus = root.findViewById(R.id.ivStatus);
        tvDescription = root.findViewById(R.id.tvDescription);
        tvLabel = root.findViewById(R.id.tvLabel);
        tvValueCount = root.findViewById(R.id.tvValueCount);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return container;
    }

    @NonNull
    public static ItemPromoTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached so the parent can still set its layout params. addView
        // attaches it only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_promo_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPromoTaskBinding(root);
    }
}
