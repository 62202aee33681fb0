/*
 * Binds the scroll_form layout: bind looks up a button, an image and two text views by id, throws
 * with the resource name of the first one it cannot find, and otherwise builds the binding with
 * the root cast to ScrollView. inflate creates the tree and calls bind, so both paths apply the
 * same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

public final class ScrollFormBinding4 {
    /**
     * The view passed to bind; getRoot returns it.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    private ScrollFormBinding4(@NonNull ScrollView rootView, @NonNull Button button,
            @NonNull ImageView imageView, @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only to get layout params; attaching is left to addView, which
        // throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(LayoutIds.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding4 bind(@NonNull View rootView) {
        // Assigned before each lookup so that, once a null result breaks out of the labeled block,
        // it holds the id of the view that was not found.
        int id;
        missingId: {
            id = ResourceIds.form_button;
            Button button = (Button) ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.form_image;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.form_title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.message_text;
            TextView messageText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind was given a view that is not a
            // ScrollView.
            return new ScrollFormBinding4((ScrollView) rootView, button, imageView, titleText,
                    messageText);
        }
        // For example, if message_text is absent, id is ResourceIds.message_text, and its resource
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
