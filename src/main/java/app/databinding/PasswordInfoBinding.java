/*
 * Binds the password_info layout: bind checks four required child views by id, throws with the
 * resource name of the first one it cannot find, and otherwise builds the binding through the
 * private constructor. Both inflate overloads end in bind, so they run the same checks. The
 * background image is fetched separately in the constructor with findViewById and is not checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewbinding.ViewFinder;

import com.bp.bpmenz.account.PersonalInfoView;
import com.bp.bpmenz.account.views.FormCreatePasswordView;
import com.bp.bpmenz.common.views.ActionBarView;

public final class PasswordInfoBinding {
    /**
     * Filled by findViewById in the constructor rather than by bind, so no missing-view check
     * covers it.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView background;

    /**
     * The view given to bind, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FormCreatePasswordView passwordForm;
    @NonNull
    public final PersonalInfoView personalInfo;

    private PasswordInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
            @NonNull ActionBarView actionBar, @NonNull FormCreatePasswordView passwordForm,
            @NonNull PersonalInfoView personalInfo) {
        this.background = rootView.findViewById(com.bp.bpmenz.R.id.background);
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionBar = actionBar;
        this.passwordForm = passwordForm;
        this.personalInfo = personalInfo;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params; attaching is done here with addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(LayoutIds.password_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordInfoBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            // The info_image view is stored in the field named imageView.
            id = ResourceIds.info_image;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.action_bar;
            ActionBarView actionBar = (ActionBarView) ViewFinder.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = ResourceIds.password_form;
            FormCreatePasswordView passwordForm = (FormCreatePasswordView) ViewFinder.findChildViewById(rootView, id);
            if (passwordForm == null) {
                break missingId;
            }

            id = ResourceIds.personal_info;
            PersonalInfoView personalInfo = (PersonalInfoView) ViewFinder.findChildViewById(rootView, id);
            if (personalInfo == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if bind was given anything other than a
            // FrameLayout.
            return new PasswordInfoBinding((FrameLayout) rootView, imageView, actionBar,
                    passwordForm, personalInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
