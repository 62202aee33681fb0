package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 *  Data binding for a card laid out with guidelines.
 */
public abstract class CardGuidelinesBinding extends ViewDataBinding {
  /**
   * The {@code guidelineTop} View.
   */
  @NonNull
  public final Guideline guidelineTop;

  /**
   * The {@code guidelineBottom} View.
   */
  @NonNull
  public final Guideline guidelineBottom;

  /**
   * The {@code guidelineStart} View.
   */
  @NonNull
  public final Guideline guidelineStart;

  /**
   * The {@code guidelineEnd} View.
   */
  @NonNull
  public final Guideline guidelineEnd;

  /**
   * The {@code imageStart} View.
   */
  @NonNull
  public final ImageView imageStart;

  /**
   * The {@code imageEnd} View.
   */
  @NonNull
  public final ImageView imageEnd;

  /**
   * The {@code titleView} View.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The {@code subtitleView} View.
   */
  @NonNull
  public final TextView subtitleView;

  /**
   * The {@code cardView} View.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Binds the provided views.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   * @param localFieldCount the number of fields in the root layout.
   * @param guidelineTop the {@code guidelineTop} View.
   * @param guidelineBottom the {@code guidelineBottom} View.
   * @param guidelineStart the {@code guidelineStart} View.
   * @param guidelineEnd the {@code guidelineEnd} View.
   * @param imageStart the {@code imageStart} View.
   * @param imageEnd the {@code imageEnd} View.
   * @param titleView the {@code titleView} View.
   * @param subtitleView the {@code subtitleView} View.
   * @param cardView the {@code cardView} View.
   */
  protected CardGuidelinesBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart,
      Guideline guidelineEnd, ImageView imageStart, ImageView imageEnd, TextView titleView,
      TextView subtitleView, CardView cardView) {
    // The superclass must be constructed before the fields; localFieldCount sizes its
    // observable-field tracking.
    super(bindingComponent, root, localFieldCount);

    this.guidelineTop = guidelineTop;

    this.guidelineBottom = guidelineBottom;

    this.guidelineStart = guidelineStart;

    // The four guidelines share one type, so subclasses must pass them in top, bottom, start, end
    // order or they silently swap.
    this.guidelineEnd = guidelineEnd;

    this.imageStart = imageStart;

    // imageStart and imageEnd are both ImageViews; their argument order is not checked by the
    // compiler.
    this.imageEnd = imageEnd;

    this.titleView = titleView;

    this.subtitleView = subtitleView;

    // Every field is final, so views are fixed for the life of the binding.
    this.cardView = cardView;
  }
}
