/*
 * Abstract data-binding base for a layout with one text view, which the subclass passes in, and a
 * header text view, which the constructor finds on the root by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleOnlyBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView tvHeaderText;

  @NonNull
  public final TextView textView;

  protected TitleOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
        this.tvHeaderText = _root.findViewById(com.bp.bpmenz.R.id.tvHeaderText);
    this.textView = textView;
  }
}
