/*
 * Abstract data-binding base that keeps one TextView handed in by a subclass constructor, plus a
 * protected text variable for subclasses to read and write.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView textView;

  // variables
  protected String text;

  protected AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
