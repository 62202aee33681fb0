/*
 * Abstract holder of a promotion view's logo image and label text. The display model a subclass
 * binds is kept in a protected field. Subclasses implement setPromotion; getPromotion returns the
 * stored model, or null while none has been stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.promotions.AasfPromotionViewPiC;

public abstract class PromotionBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView label;

  protected AasfPromotionViewPiC.DisplayModel mPromotion;

  protected PromotionBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.label = label;
  }

  /**
   * Each concrete binding decides how the model reaches the logo and label.
   */
  public abstract void setPromotion(AasfPromotionViewPiC.DisplayModel promotion);

    @androidx.annotation.Nullable
    public AasfPromotionViewPiC.DisplayModel getPromotion() {
        return mPromotion;
    }
}
