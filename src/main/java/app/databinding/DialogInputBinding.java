/*
 * Holds typed references to the four child views of a dialog input layout whose root is a
 * RelativeLayout. inflate creates the layout and hands it to bind. bind looks the children up one
 * by one and throws a NullPointerException naming the first id it cannot find, so a returned
 * instance always has all four views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.StringIds;
import viewbinding.ViewFinder;

public final class DialogInputBinding {

    // ========== VIEWS ==========

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    // ========== CONSTRUCTOR ==========

    private DialogInputBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button button,
            @NonNull EditText editText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {

        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    // ========== INFLATE METHODS ==========

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates without attaching, so bind always receives the layout root itself. Attaching is
        // then done through addView, which means parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(StringIds.dialogInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputBinding bind(@NonNull View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ResourceIds.inputButton;
        // The lookups are nested in a fixed order (button, field, title, subtitle), and the first
        // missing view stops the search. For example, if the button is found but inputField is
        // not, id still holds inputField when the error is built.
        Button button = ViewFinder.findChildViewById(view, id);
        if (button != null) {
            id = ResourceIds.inputField;
            EditText editText = ViewFinder.findChildViewById(view, id);
            if (editText != null) {
                id = ResourceIds.inputTitle;
                TextView titleText = ViewFinder.findChildViewById(view, id);
                if (titleText != null) {
                    id = ResourceIds.inputSubtitle;
                    TextView subtitleText = ViewFinder.findChildViewById(view, id);
                    if (subtitleText != null) {
                        // The cast requires the view passed to bind to be a RelativeLayout; any
                        // other type fails here with a ClassCastException.
                        return new DialogInputBinding(
                                (RelativeLayout) view,
                                button,
                                editText,
                                titleText,
                                subtitleText
                        );
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; the resource name of the last
        // id tried goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
