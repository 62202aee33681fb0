/*
 * Abstract data-binding holder for a layout with an action button, a title, a subtitle and a text
 * input. A subclass passes these four views to the protected constructor, which keeps them in
 * public final fields. This class declares no inflate or bind method.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextEditBinding extends ViewDataBinding
{

 // region   ---------- Initialization ----------

  protected ButtonTextEditBinding(Object bindingComponent,View root,int localFieldCount, Button actionButtonParam, TextView titleTexttParam, TextView subtitleText, EditText inputField)
 {
  super(bindingComponent, root, localFieldCount);
  this.actionButton=actionButtonParam;
  this.titleText=titleTexttParam;
  this.subtitleText=subtitleText;
  this.inputField=inputField;
 }

 // endregion
 // region   ---------- Bindable IDs ----------
 @NonNull public final Button actionButton;
 @NonNull public final TextView titleText;
 @NonNull public final TextView subtitleText;
 @NonNull public final EditText inputField;

 // endregion
}
