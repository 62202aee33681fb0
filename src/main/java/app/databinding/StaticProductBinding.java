/*
 * Gives typed access to a product row whose root is a LinearLayout containing a StaticProductView,
 * left and right sub-layouts and two texts. bind resolves the five children by id and throws
 * naming the first one it cannot find. inflate inflates the staticProduct layout against an
 * optional parent, adds it when asked and hands it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bp.bpmenz.payment.views.StaticProductView;
import res.LayoutIds;
import app.res.ResourceIds;

import static viewbinding.ViewFinder.find;

public final class StaticProductBinding {
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final StaticProductView productView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  private StaticProductBinding(@NonNull LinearLayout root, @NonNull StaticProductView productView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull
      TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.productView = productView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Lookup order is productView, leftLayout, rightLayout, productTitleText, subtitleText, with i
   * updated before each. If rightLayout is absent, the error names rightLayout and the texts are
   * not looked up. The titleText field comes from the productTitleText id, and rootView is cast to
   * LinearLayout unchecked.
   */
  @NonNull
  public static StaticProductBinding bind(@NonNull View rootView) {
    int i = ResourceIds.productView;
    StaticProductView productView = (StaticProductView) find(rootView, i);
    if (productView != null) {
      i = ResourceIds.leftLayout;
      LinearLayout leftLayout = (LinearLayout) find(rootView, i);
      if (leftLayout != null) {
        i = ResourceIds.rightLayout;
        LinearLayout rightLayout = (LinearLayout) find(rootView, i);
        if (rightLayout != null) {
          i = ResourceIds.productTitleText;
          TextView titleText = (TextView) find(rootView, i);
          if (titleText != null) {
            i = ResourceIds.subtitleText;
            TextView subtitleText = (TextView) find(rootView, i);
            if (subtitleText != null) {
              return new StaticProductBinding((LinearLayout) rootView, productView, leftLayout, rightLayout, titleText, subtitleText);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StaticProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is done separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.staticProduct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
