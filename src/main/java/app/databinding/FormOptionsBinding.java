/*
 * Wraps the inflated form_options layout. inflate creates the views and passes the root to bind,
 * which fetches six required children by id in a fixed order and keeps them, with the LinearLayout
 * root, in final fields. An instance exists only when all six lookups succeed. Otherwise bind
 * throws a NullPointerException naming the first id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bp.bpmenz.R;
import viewbinding.ViewFinder;

/**
 * View binding for the form_options layout: its root and the child views its callers read.
 */
public final class FormOptionsBinding {

    /**
     * Held privately and exposed through getRoot. bind casts the incoming view, so the layout root
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView unlinkEdrCardLogoImg;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView unlinkEdrWebsiteIcon;

    @NonNull
    public final TextView unlinkEdrWebsiteLink;

    @NonNull
    public final Button confirmButton;

    private FormOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView unlinkEdrCardLogoImg, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView unlinkEdrWebsiteIcon, @NonNull TextView unlinkEdrWebsiteLink, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.unlinkEdrCardLogoImg = unlinkEdrCardLogoImg;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.unlinkEdrWebsiteIcon = unlinkEdrWebsiteIcon;
        this.unlinkEdrWebsiteLink = unlinkEdrWebsiteLink;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FormOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the form root. Attaching is done
        // separately below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.form_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormOptionsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; when a lookup returns null, this is the id reported.
        int id = 0;
        // Breaking out of the labeled block skips the constructor call and falls through to the
        // throw.
        missingId: {
            id = R.id.unlinkEdrCardLogoImg;
            ImageView unlinkEdrCardLogoImg = ViewFinder.findChildViewById(rootView, id);
            if (unlinkEdrCardLogoImg == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.unlinkEdrWebsiteIcon;
            ImageView unlinkEdrWebsiteIcon = ViewFinder.findChildViewById(rootView, id);
            if (unlinkEdrWebsiteIcon == null) {
                break missingId;
            }

            id = R.id.unlinkEdrWebsiteLink;
            TextView unlinkEdrWebsiteLink = ViewFinder.findChildViewById(rootView, id);
            if (unlinkEdrWebsiteLink == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewFinder.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Reached only after all six lookups returned non-null views.
            return new FormOptionsBinding((LinearLayout) rootView, unlinkEdrCardLogoImg, titleText, subtitleText, unlinkEdrWebsiteIcon, unlinkEdrWebsiteLink, confirmButton);
        }
        // For example, if titleText is absent, id was set to R.id.titleText before the break, so
        // the message names titleText rather than the logo image checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
