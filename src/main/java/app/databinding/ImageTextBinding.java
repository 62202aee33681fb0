/*
 * Gives a promotion item view typed access to its images and texts, and holds the ItemViewModel
 * bound to them. Five views come in through the constructor and five more are looked up on the
 * root by id. The static inflate methods create the view and its binding in one step through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.promo.ItemViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {
    /**
     * Unlike the five fields that follow, this field and the next four are found with findViewById
     * in the constructor. Each one is null when no view under the root carries its id.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivLogo;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPageBack;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPageNext;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDescription1;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvDescription2;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Null until a subclass setter stores a value. getItem returns it unchanged.
   */
  protected ItemViewModel item;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
        // These lookups search the whole tree under _root and keep the first match for each id.
        // The ids come from a different R class than the one used elsewhere in these bindings.
        this.ivLogo = _root.findViewById(com.bp.bpmenz.R.id.ivLogo);
        this.ivPageBack = _root.findViewById(com.bp.bpmenz.R.id.ivPageBack);
        this.ivPageNext = _root.findViewById(com.bp.bpmenz.R.id.ivPageNext);
        this.tvDescription1 = _root.findViewById(com.bp.bpmenz.R.id.tvDescription1);
        this.tvDescription2 = _root.findViewById(com.bp.bpmenz.R.id.tvDescription2);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setItem(ItemViewModel item);

    @androidx.annotation.Nullable
    public ItemViewModel getItem() {
        return item;
    }

    @androidx.annotation.NonNull
    public static ImageTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned binding's root is unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ImageTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates the layout and creates its binding in a single call. When attachToParent is
        // true, the root is also added to parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.StringIds.view_aasf_promotion, parent, attachToParent);
    }
}
