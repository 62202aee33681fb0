/*
 * Abstract data binding holder for a rewards row: an icon, three text views and a divider, with
 * two bound variables, a rewards model and a code string. The setters are abstract, and the
 * getters only read the protected mRewards and mCode fields, so each getter returns null until
 * something assigns the field it reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.zalnovia.ZalnoViaRewards;

public abstract class RewardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Typed as a plain View, so the layout may use any view type as the divider.
   */
  @NonNull
  public final View divider;

  protected ZalnoViaRewards mRewards;

  protected String mCode;

  protected RewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, TextView subtitleText, TextView footerText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.divider = divider;
  }

  public abstract void setRewards(@Nullable ZalnoViaRewards rewards);

  @Nullable
  public ZalnoViaRewards getRewards() {
    return mRewards;
  }

  public abstract void setCode(@Nullable String code);

    @androidx.annotation.Nullable
    public String getCode() {
        return mCode;
    }
}
