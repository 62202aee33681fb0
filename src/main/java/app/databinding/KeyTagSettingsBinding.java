/*
 * Declares the views and the two bound variables of a key tag settings screen, and leaves the
 * binding logic to a subclass. The views are fixed at construction. The view model and the enabled
 * flag are stored through the abstract setters and read back through the getters, which return
 * null until a value is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;
import com.bp.bpmenz.alnolio.keytagsettings.KeyTagSettingsViewModel;
import com.bp.bpmenz.alnolio.keytagsettings.WbcKeyTagView;

public abstract class KeyTagSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final FrameLayout container;

  /**
   * header is the binding of a nested layout, so its own views are reached through that binding.
   */
  @NonNull
  public final OfflineItemBinding header;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final WbcKeyTagView keyTagView;

  /**
   * Protected so that subclass setters can write it; getKeyTag reads it back.
   */
  protected KeyTagSettingsViewModel keyTag;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean enabled;

  protected KeyTagSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView tagIcon, ImageView tagImage, FrameLayout container,
      OfflineItemBinding header, Group contentGroup, TextView titleText,
      TextView descriptionText, ActionBarView actionBar, WbcKeyTagView keyTagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.tagIcon = tagIcon;
    this.tagImage = tagImage;
    this.container = container;
    this.header = header;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionBar = actionBar;
    this.keyTagView = keyTagView;
  }

  /**
   * Abstract: storing the value and any rebind are left to the subclass.
   */
  public abstract void setKeyTag(KeyTagSettingsViewModel keyTag);

  public abstract void setEnabled(Boolean enabled);

    @androidx.annotation.Nullable
    public KeyTagSettingsViewModel getKeyTag() {
        return keyTag;
    }

    @androidx.annotation.Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Returns the same field as getEnabled; both return the raw Boolean, null included.
     */
    @androidx.annotation.Nullable
    public Boolean isEnabled() {
        return enabled;
    }
}
