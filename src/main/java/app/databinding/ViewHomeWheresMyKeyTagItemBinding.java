package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 *  Data binding for two text views aligned on a guideline.
 */
public abstract class ViewHomeWheresMyKeyTagItemBinding extends ViewDataBinding {
  /**
   * The {@code guideline} View.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The {@code titleView} View.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The {@code valueView} View.
   */
  @NonNull
  public final TextView valueView;

  /**
   * Binds the provided views.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   * @param localFieldCount the number of fields in the root layout.
   * @param guideline the {@code guideline} View.
   * @param titleView the {@code titleView} View.
   * @param valueView the {@code valueView} View.
   */
  protected ViewHomeWheresMyKeyTagItemBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline guideline, TextView titleView, TextView valueView) {
    // The superclass must be constructed before the fields are assigned.
    super(bindingComponent, root, localFieldCount);

    this.guideline = guideline;

    this.titleView = titleView;

    // titleView and valueView are both TextViews, so their argument order matters and is not
    // checked.
    this.valueView = valueView;
  }
}
