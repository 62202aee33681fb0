/*
 * Holds a guideline, an icon and a title from a tile layout, plus the bindable web-link tile.
 * setTile is left to a subclass, and getTile returns whatever that subclass stored in
 * mWebLinkTile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.dashboard.HomeTile;

public abstract class WebLinkTileBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until a subclass's setTile assigns it, so getTile returns null before then.
   */
  protected HomeTile.WebLinkTile mWebLinkTile;

  protected WebLinkTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView iconView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  public abstract void setTile(@Nullable HomeTile.WebLinkTile tile);

    @androidx.annotation.Nullable
    public HomeTile.WebLinkTile getTile() {
        return mWebLinkTile;
    }
}
