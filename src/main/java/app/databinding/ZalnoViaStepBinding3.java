/*
 * Abstract data-binding holder for an info step layout. The protected constructor stores a button,
 * an icon and a description text. Three variables, promotion, action and step attributes, are
 * declared as abstract setters with matching protected fields for subclasses. inflate uses
 * inflateInternal with StringIds.zalnoViaInfoStep and always passes no parent and no attachment.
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

import app.res.StringIds;

import com.bp.bpmenz.models.zalnovia.Action;
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes;
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaViewModel;

public abstract class ZalnoViaStepBinding3 extends ViewDataBinding
{

 // region   ---------- Initialization ----------

  protected ZalnoViaStepBinding3(Object bindingComponent, View root,int localFieldCount, Button actionButton, ImageView iconImage, TextView descriptionText)
 {
  super(bindingComponent, root, localFieldCount);
  this.actionButton = actionButton;
  this.iconImage = iconImage;
  this.descriptionText = descriptionText;
 }

 // endregion
 // region   ---------- Bindable Configuration ----------


 public abstract void setPromotion(ZalnoViaViewModel pPromotion);

 /**
  * Declared abstract, so the generated subclass decides how the action is stored and which views
  * it refreshes.
  */
 public abstract void setAction(Action pAction);

 public abstract void setStepAttributes(ZalnoViaAttributes.InfoStepAttributes pStepAttributes);

 // endregion
 // region   ---------- Bindable IDs ----------
 protected ZalnoViaViewModel promotion;
 protected Action action;
 protected ZalnoViaAttributes.InfoStepAttributes stepAttributes;

 @NonNull public final Button actionButton;
 @NonNull public final ImageView iconImage;
 @NonNull public final TextView descriptionText;

 // endregion
 // region   ---------- Inflate ----------


 @NonNull
 public static ZalnoViaStepBinding3 inflate(@NonNull LayoutInflater inflater)
 {
  // Falls back to DataBindingUtil's default component, which may be null.
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }

 @Deprecated
 @NonNull
 public static ZalnoViaStepBinding3 inflate(@NonNull LayoutInflater inflater, Object pBindingComponent)
 {
  // A null parent and false mean the root gets no layout params from a container and is not
  // attached; the caller must add binding.getRoot() to a view hierarchy itself.
  return inflateInternal(inflater, StringIds.zalnoViaInfoStep, null, false, pBindingComponent);
 }

 // endregion
}
