/*
 * Abstract data-binding base for the action bar layout that holds the layout's views and declares
 * the variable setters a concrete subclass implements. Fifteen view fields are filled in the
 * constructor: nine are passed in by the caller and six are found by id in the root's view tree.
 * visible and enabled are read back through getters, and their setters are left to the subclass.
 * confirmedEmail is stored here and triggers a rebind. Instances come from inflate, which goes
 * through the deprecated inflateWithComponent with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * A binding class for the action bar layout.
 */
public abstract class ActionBarLayoutBinding extends ViewDataBinding {
    /**
     * Found by id in the root's tree during construction rather than passed in. The five fields
     * below are filled the same way.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView backgroundImage;

    @androidx.annotation.NonNull
    public final android.widget.Button editButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView firstNameText;

    @androidx.annotation.NonNull
    public final android.widget.TextView lastNameText;

    @androidx.annotation.NonNull
    public final android.widget.TextView emailText;

    @androidx.annotation.NonNull
    public final android.widget.TextView phoneText;


    /**
     * Read by getVisible and null unless assigned. The abstract setVisible is where a subclass
     * handles the value.
     */
    protected Boolean visible;
    protected Boolean enabled;

    // Bound Layout Fields (Views)
    @androidx.annotation.NonNull
    public final android.widget.Button button;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;
    @androidx.annotation.NonNull
    public final app.databinding.OfflineItemBinding offlineItem;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView captionView;
    @androidx.annotation.NonNull
    public final android.widget.TextView footerView;
    @androidx.annotation.NonNull
    public final com.bp.bpmenz.common.views.ActionBarView actionBar;

    protected ActionBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button, android.widget.ImageView imageView
        , android.widget.FrameLayout frameLayout, app.databinding.OfflineItemBinding offlineItem
        , android.widget.TextView titleView, android.widget.TextView subtitleView
        , android.widget.TextView captionView, android.widget.TextView footerView
        , com.bp.bpmenz.common.views.ActionBarView actionBar
        ) {
        // Sets up the base with the root and its observable-field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById searches _root itself and all its descendants, so these ids may sit
        // anywhere in the inflated tree, and it returns null when an id is not present.
        this.backgroundImage = _root.findViewById(com.bp.bpmenz.R.id.backgroundImage);
        this.editButton = _root.findViewById(com.bp.bpmenz.R.id.editButton);
        this.firstNameText = _root.findViewById(com.bp.bpmenz.R.id.firstNameText);
        this.lastNameText = _root.findViewById(com.bp.bpmenz.R.id.lastNameText);
        this.emailText = _root.findViewById(com.bp.bpmenz.R.id.emailText);
        this.phoneText = _root.findViewById(com.bp.bpmenz.R.id.phoneText);
        this.button = button;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.offlineItem = offlineItem;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerView = footerView;
        this.actionBar = actionBar;
    }

    //
    // Variable: visible
    //

    public abstract void setVisible(Boolean touchState);
    //
    // Variable: enabled
    //

    public abstract void setEnabled(Boolean enabledState);

    public abstract void setLoggedIn(Boolean loggedIn);

    public abstract void setOffline(Boolean offline);

    protected Boolean confirmedEmail;

    /**
     * Stores the value and schedules a rebind pass, so the subclass's bindings can pick up the new
     * value.
     */
    public void setConfirmedEmail(Boolean confirmedEmail) {
        this.confirmedEmail = confirmedEmail;
        requestRebind();
    }


    /**
     * Inflates the views in the layout.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the views.
     * @return The new instance.
     */
    @androidx.annotation.NonNull
    public static ActionBarLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the views.
     * @return The new instance.
     *
     * @deprecated Use {@link #inflate(android.view.LayoutInflater)}
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static ActionBarLayoutBinding inflateWithComponent(@androidx.annotation.NonNull android.view.LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
        // parent. The result is cast to this type, so the layout must be bound to a subclass of
        // it.
        return (ActionBarLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.actionBarLayout, null, false, component);
    }

    @androidx.annotation.Nullable
    public Boolean getVisible() {
        return visible;
    }

    @androidx.annotation.Nullable
    public Boolean getEnabled() {
        return enabled;
    }
}
