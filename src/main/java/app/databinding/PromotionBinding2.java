/*
 * Abstract data binding for a promotion item with a button, an image, a title text and their
 * container layout. inflate builds the subclass from the promotion layout, and setPromotion
 * supplies the Promotions model that the subclass binds to those views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.R;

import com.bp.bpmenz.models.uber.Promotions;

public abstract class PromotionBinding2 extends ViewDataBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  /**
   * Last model given to setPromotion, readable by the subclass during rebinds; it is null until
   * assigned.
   */
  protected Promotions promotion;

  protected PromotionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView image, ConstraintLayout layout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    this.layout = layout;
    this.titleText = titleText;
  }

  @NonNull
  public static PromotionBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PromotionBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.promotion, root, attachToRoot,
        component);
  }

  /**
   * Abstract, so the subclass defines how the model is stored and applied to the views.
   */
  public abstract void setPromotion(Promotions promotion);
}
