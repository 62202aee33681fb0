/*
 * Holds the views of a drawer menu card (two images and two texts inside two constraint layouts)
 * plus the DrawerMenuItem bound to them. Pushing the item into the views is left to the subclass
 * that implements setCardItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.drawer.DrawerMenuItem;

public abstract class ItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Null until a subclass stores an item. getCardItem returns it unchanged, so callers must handle
   * null.
   */
  protected DrawerMenuItem cardItem;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView firstImage, ImageView secondImage,
      ConstraintLayout innerContainer, TextView firstText, TextView secondText) {
    // The base class receives the root and binding component before the final view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.innerContainer = innerContainer;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setCardItem(DrawerMenuItem cardItem);

    @androidx.annotation.Nullable
    public DrawerMenuItem getCardItem() {
        return cardItem;
    }
}
