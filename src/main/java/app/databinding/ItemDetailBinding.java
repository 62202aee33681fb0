/*
 * Exposes the button, checkbox, icon, scroll view, five text views and action bar of a detail
 * screen, together with a ToggleSettingViewModel presenter. The constructor only stores the view
 * references that a concrete subclass looks up. That subclass implements setPresenter, which is
 * where the protected presenter field is assigned; views are never found here, only received.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;

import settings.ToggleSettingViewModel;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final TextView quaternaryText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ActionBarView actionBar;

    /**
     * Remains null until a setPresenter implementation stores a value in it.
     */
    protected ToggleSettingViewModel presenter;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, CheckBox checkBox, ImageView icon, ScrollView scrollView,
            TextView primaryText, TextView secondaryText, TextView tertiaryText,
            TextView quaternaryText, TextView footerText, ActionBarView actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkBox = checkBox;
        this.icon = icon;
        this.scrollView = scrollView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.footerText = footerText;
        this.actionBar = actionBar;
    }

    /**
     * Null is permitted, so any code reading presenter must allow for it being absent.
     */
    public abstract void setPresenter(@Nullable ToggleSettingViewModel presenter);
}
