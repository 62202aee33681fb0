package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 *  Data binding with a single text view.
 */
public abstract class SingleTextBinding6 extends ViewDataBinding {
  /**
   * The {@code textView} View.
   */
  @NonNull
  public final TextView textView;

  /**
   * Binds the provided views.
   *
   * @param bindingComponent the data binding component to use.
   * @param root the root view of the layout.
   * @param localFieldCount the number of fields in the root layout.
   * @param textView the {@code textView} View.
   */
  protected SingleTextBinding6(Object bindingComponent, View root, int localFieldCount,
      TextView textView) {
    // The superclass is constructed first; the single text view is stored after it.
    super(bindingComponent, root, localFieldCount);

    // The field is final and public, so callers read it directly instead of looking it up.
    this.textView = textView;
  }
}
