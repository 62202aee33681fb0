package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 *  Data binding for another card laid out with guidelines.
 */
public abstract class CardGuidelinesAltBinding extends ViewDataBinding {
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
  protected CardGuidelinesAltBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart,
      Guideline guidelineEnd, ImageView imageStart, ImageView imageEnd, TextView titleView,
      TextView subtitleView, CardView cardView) {
    // The superclass is constructed first; localFieldCount sizes its observable-field tracking.
    super(bindingComponent, root, localFieldCount);

    this.guidelineTop = guidelineTop;

    this.guidelineBottom = guidelineBottom;

    this.guidelineStart = guidelineStart;

    // The guidelines share one type, so top, bottom, start and end order must match the subclass's
    // arguments or they swap silently.
    this.guidelineEnd = guidelineEnd;

    this.imageStart = imageStart;

    // The two ImageViews are positional too; swapping them compiles and binds the wrong image.
    this.imageEnd = imageEnd;

    this.titleView = titleView;

    this.subtitleView = subtitleView;

    // Fields are final and set once here, so the binding never changes views later.
    this.cardView = cardView;
  }
}
