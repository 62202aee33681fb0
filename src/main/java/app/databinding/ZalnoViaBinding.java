/*
 * Abstract data-binding base for a promotion info-step screen with two images, a title, a
 * description and two buttons. Four bindable values sit in protected fields: the info-step
 * attributes, a primary and a secondary Action, and a ZalnoViaViewModel. Each has an abstract
 * setter for subclasses. inflate builds the binding through ViewDataBinding.inflateInternal from
 * the zalnoVia layout, detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel;
import res.LayoutIds;

public abstract class ZalnoViaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  /**
   * Like the three fields below, nothing in this class assigns it, so it is null until a
   * subclass's setter does.
   */
  protected ZalnoViaAttributes.InfoStepAttributes infoStep;

  protected Action primaryAction;

  protected Action secondaryAction;

  protected ZalnoViaViewModel promotion;

  /**
   * The parameter order differs from the field order. The two Buttons, two ImageViews and two
   * TextViews each share a type, so swapping a pair still compiles.
   */
  protected ZalnoViaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, ImageView firstImage, ImageView secondImage,
      TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setInfoStep(ZalnoViaAttributes.InfoStepAttributes infoStep);

  public abstract void setPrimaryAction(Action primaryAction);

  public abstract void setSecondaryAction(Action secondaryAction);

  public abstract void setPromotion(ZalnoViaViewModel promotion);

  @NonNull
  public static ZalnoViaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component as the binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZalnoViaBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached and gets no
    // parent layout params; the caller must add it to a view hierarchy.
    return ViewDataBinding.<ZalnoViaBinding>inflateInternal(inflater, LayoutIds.zalnoVia, null, false, component);
  }
}
