/*
 * Holds the button, icon, container and title of a promotions layout, plus the Promotions value
 * bound to them. It inflates that layout through the data binding runtime, and a concrete subclass
 * implements the setter.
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

public abstract class PromotionsBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  /**
   * Stored for the subclass that implements setPromotions. No getter is declared in this class.
   */
  protected Promotions promotions;

  protected PromotionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon, ConstraintLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.container = container;
    this.titleView = titleView;
  }

  public abstract void setPromotions(Promotions promotions);

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component is registered with DataBindingUtil, then delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.promotions and returns its binding, which is cast to this
    // abstract type. When attachToRoot is true, the view is also added to root.
    return ((PromotionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.promotions, root, attachToRoot, component));
  }
}
