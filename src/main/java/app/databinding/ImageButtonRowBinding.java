/*
 * Abstract binding for a row with a close button, left and right icons, title, subtitle, body and
 * footer texts and a divider. A concrete subclass supplies every view once through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class ImageButtonRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected ImageButtonRowBinding(Object bindingComponent, View root, int localFieldCount,
      ImageButton closeButton, ImageView leftIcon, ImageView rightIcon, TextView titleText,
      TextView subtitleText, TextView bodyText, TextView footerText, View divider) {
    // Arguments are matched to fields by name; the parameter order differs from the field
    // declaration order.
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.divider = divider;
  }
}
