/*
 * Holds typed references to the button, image and text children of a RelativeLayout row, each
 * found once by id. inflate builds the row detached, optionally adds it to the parent, then hands
 * it to bind. bind looks up each child in turn and fails with the resource name of the first one
 * it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

/**
 * Button row layout.
 */
public final class ButtonRowBinding {
    /**
     * Root of the bound row; bind casts the view it receives to RelativeLayout, so a layout with
     * another root type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ButtonRowBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
                             @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the row itself rather than the
        // parent; the row is added by hand afterwards, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(StringIds.buttonRowLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the view that
        // was not found, and the exception message names it.
        int id;
        missingId: {
            id = ResourceIds.button;
            Button button = ViewFinder.findChildView(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = ViewFinder.findChildView(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.textView;
            TextView textView = ViewFinder.findChildView(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new ButtonRowBinding((RelativeLayout) rootView, button, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
