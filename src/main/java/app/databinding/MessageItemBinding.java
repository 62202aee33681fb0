/*
 * Abstract data-binding base for a message card that holds its button, card, texts, animated image
 * and a few extra views, along with the message and text variables, which are read back through
 * getters. Eight views arrive through the constructor, and three more are looked up on the root by
 * id. Subclasses implement setMessage and setText, and inflate always builds the layout detached
 * with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentetec.mobile.sdk.model.Message;

import pl.droidsonroids.gif.GifImageView;

import app.res.StringIds;

public abstract class MessageItemBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final android.widget.ImageView mediaImageView;

  @NonNull
  public final View unreadIndicatorView;

  /**
   * Set by subclass setters; getMessage and getText return these fields as they stand, null until
   * a setter has run.
   */
  protected Message message;

  protected String text;

  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, CardView cardView, TextView titleView, GifImageView gifImage,
      TextView subtitleView, TextView bodyView, TextView footerView, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.titleView = titleView;
    this.gifImage = gifImage;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.captionView = captionView;
    // These three are looked up by id on the root, and findViewById returns the first matching
    // view anywhere in the inflated tree.
    this.typeTextView = _root.findViewById(com.bp.bpmenz.R.id.typeTextView);
    this.mediaImageView = _root.findViewById(com.bp.bpmenz.R.id.mediaImageView);
    this.unreadIndicatorView = _root.findViewById(com.bp.bpmenz.R.id.unreadIndicatorView);
  }

  public abstract void setMessage(Message message);

  public abstract void setText(String text);

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // No parent is given, so layout params declared on the root in the layout file are not applied
    // until the caller adds the view to a container.
    return ViewDataBinding.inflateInternal(inflater, StringIds.messageItemLayout, null, false, _bindingComponent);
  }

    @androidx.annotation.Nullable
    public Message getMessage() {
        return message;
    }

    @androidx.annotation.Nullable
    public String getText() {
        return text;
    }
}
