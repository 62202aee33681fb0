/*
 * Holds the views of a settings row with a toggle and an action bar, plus one SheetViewModel
 * variable. A subclass implements setSettings, and getSettings reads the protected field back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.payment.state.SheetViewModel;

import com.bp.bpmenz.common.views.ActionBarView;

public abstract class SettingsActionBarBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ActionBarView actionBar;

  protected SheetViewModel settings;

  protected SettingsActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, SwitchCompat toggle, TextView titleText, TextView subtitleText,
      ActionBarView actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.toggle = toggle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionBar = actionBar;
  }

  public abstract void setSettings(SheetViewModel settings);

    /**
     * Returns the settings field, which stays null until something assigns it, as the Nullable
     * mark allows.
     */
    @androidx.annotation.Nullable
    public SheetViewModel getSettings() {
        return settings;
    }
}
