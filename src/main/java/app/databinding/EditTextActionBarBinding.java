/*
 * Abstract binding that holds the final references to an action bar, a text input and its label,
 * all supplied by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.ActionBarView;

abstract public class EditTextActionBarBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label;

  protected EditTextActionBarBinding(Object bindingComponent, View root, int localFieldCount,
      EditText input, TextView label, ActionBarView actionBar) {
    // The parameters arrive in a different order from the field declarations and are matched to
    // fields by name.
    super(bindingComponent, root, localFieldCount);
    this.input = input;
    this.label = label;
    this.actionBar = actionBar;
  }
}
