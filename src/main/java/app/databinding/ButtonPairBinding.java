/*
 * Holds direct references to the five child views of a button-pair layout whose root is a
 * ConstraintLayout. inflate builds the layout from its resource without attaching it, adds it to
 * the given parent only when asked, then hands the new root to bind. bind looks up each child by
 * id in a fixed order. It either constructs the holder or throws a NullPointerException that names
 * the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.res.AppResourceIds;

public final class ButtonPairBinding {

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The constructor is private, so the only shown way to get an instance is through bind, after
     * every lookup has returned a view.
     */
    private ButtonPairBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton
        , @NonNull Button secondButton, @NonNull Guideline guideline, @NonNull ImageView imageView
        , @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.guideline = guideline;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Binds the child views of the given root.
     *
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static ButtonPairBinding bind(@NonNull View alignment) {
        // id always holds the id being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below, which means
        // reaching the return proves all five views were found.
        missingId: {
            // The field called firstButton takes the view whose id is secondaryButton, and
            // secondButton takes the view with primaryButton.
            id = AppResourceIds.ResourceIds.secondaryButton;
            Button firstButton = (Button) ViewBindings.findChildViewById(alignment, id);
            if (firstButton == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.primaryButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(alignment, id);
            if (secondButton == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.pairGuideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(alignment, id);
            if (guideline == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.pairImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(alignment, id);
            if (imageView == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.pairTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(alignment, id);
            if (titleText == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here instead of the missing-view error.
            return new ButtonPairBinding((ConstraintLayout) alignment, firstButton, secondButton,
                    guideline, imageView, titleText);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = alignment.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout and binds its views, adding it to the parent when asked.
     */
    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater factory, ViewGroup constructing,
            boolean plans) {
        // The parent is passed only for layout parameters; attaching is done separately so bind
        // always receives the inflated root. When plans is true, constructing must not be null or
        // addView throws.
        View root = factory.inflate(AppResourceIds.StringIds.buttonPairLayout, constructing, false);
        if (plans) {
            constructing.addView(root);
        }

        return bind(root);
    }
}
