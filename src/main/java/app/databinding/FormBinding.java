/*
 * Looks up the five required child views of a form layout by id and wraps them, together with the
 * ScrollView root, in a holder whose fields are final. inflate creates the layout unattached, adds
 * it to the parent when asked, and then calls bind. bind checks each id in turn and, at the first
 * one not found, throws a NullPointerException that names that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.bp.bpmenz.account.views.FormPasswordConfirmView;
import viewbinding.ViewFinder;

public final class FormBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView message;

    @NonNull
    public final FormPasswordConfirmView passwordConfirm;

    private FormBinding(@NonNull ScrollView root, @NonNull Button button,
            @NonNull LinearLayout container, @NonNull CheckBox checkBox, @NonNull TextView message,
            @NonNull FormPasswordConfirmView passwordConfirm) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.checkBox = checkBox;
        this.message = message;
        this.passwordConfirm = passwordConfirm;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself; if attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(LayoutIds.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root, not the parent, so its lookups stay within this layout.
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup fall through to the error path with id still
        // holding the failing id; for example, if the checkbox is missing, id is
        // ResourceIds.checkBox when the message is built.
        missingId: {
            id = ResourceIds.submitButton;
            Button button = ViewFinder.findChildViewById(rootView, id);
            if (button != null) {
                id = ResourceIds.formContainer;
                LinearLayout container = ViewFinder.findChildViewById(rootView, id);
                if (container != null) {
                    id = ResourceIds.checkBox;
                    CheckBox checkBox = ViewFinder.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = ResourceIds.checkBoxText;
                        TextView message = ViewFinder.findChildViewById(rootView, id);
                        if (message != null) {
                            id = ResourceIds.passwordConfirm;
                            FormPasswordConfirmView passwordConfirm = ViewFinder.findChildViewById(rootView, id);
                            if (passwordConfirm != null) {
                                // The cast requires the root to be a ScrollView; any other root
                                // type throws ClassCastException.
                                return new FormBinding((ScrollView) rootView, button, container, checkBox, message, passwordConfirm);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the numeric id to its resource name for the message; getResourceName throws if
        // the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
