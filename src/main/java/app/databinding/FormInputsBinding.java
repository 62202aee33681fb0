/*
 * Holds direct references to the four FormInputView fields and the save button of a form layout
 * whose root is a ScrollView. inflate builds the layout from its resource without attaching it,
 * adds it to the parent only when plans is true, and then passes the root to bind. bind looks up
 * the five children by id in order: button, name, email, phone, password. It returns the holder
 * only if all of them exist and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.AppResourceIds;

import com.bp.bpmenz.account.views.FormInputView;

public final class FormInputsBinding {

    @NonNull
    public final FormInputView emailInput;

    @NonNull
    public final FormInputView nameInput;

    @NonNull
    public final FormInputView passwordInput;

    @NonNull
    public final FormInputView phoneInput;

    @NonNull
    public final Button saveButton;

    @NonNull
    private final ScrollView rootView;

    /**
     * Private, so instances come only from bind once every child view has been found.
     */
    private FormInputsBinding(@NonNull ScrollView rootView, @NonNull Button saveButton,
            @NonNull FormInputView nameInput, @NonNull FormInputView emailInput,
            @NonNull FormInputView phoneInput, @NonNull FormInputView passwordInput) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
    }

    /**
     * Binds the child views of the given root.
     *
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static FormInputsBinding bind(@NonNull View alignment) {
        // Updated before each lookup so that, after a break, it identifies exactly the view that
        // was not found.
        int id;
        // A null from any lookup jumps past the return to the error path, so the constructor never
        // receives a null view.
        missingId: {
            // The save button is the view with the primaryButton id.
            id = AppResourceIds.ResourceIds.primaryButton;
            Button saveButton = (Button) ViewBindings.findChildViewById(alignment, id);
            if (saveButton == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.nameInput;
            FormInputView nameInput = (FormInputView) ViewBindings.findChildViewById(alignment, id);
            if (nameInput == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.emailInput;
            FormInputView emailInput = (FormInputView) ViewBindings.findChildViewById(alignment, id);
            if (emailInput == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.phoneInput;
            FormInputView phoneInput = (FormInputView) ViewBindings.findChildViewById(alignment, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = AppResourceIds.ResourceIds.passwordInput;
            FormInputView passwordInput = (FormInputView) ViewBindings.findChildViewById(alignment, id);
            if (passwordInput == null) {
                break missingId;
            }

            // The root is cast to ScrollView, so a root of another type fails here with
            // ClassCastException.
            return new FormInputsBinding((ScrollView) alignment, saveButton, nameInput, emailInput,
                    phoneInput, passwordInput);
        }
        // The numeric id is turned into its resource name so the message says which view is
        // missing.
        String missingId = alignment.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout and binds its views, adding it to the parent when asked.
     */
    @NonNull
    public static FormInputsBinding inflate(@NonNull LayoutInflater factory, ViewGroup constructing,
            boolean plans) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind expects. When plans is true, constructing must be non-null for
        // addView.
        View rowView = factory.inflate(AppResourceIds.StringIds.formInputsLayout, constructing, false);
        if (plans) {
            constructing.addView(rowView);
        }

        return bind(rowView);
    }
}
