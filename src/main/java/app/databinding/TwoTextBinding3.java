/*
 * Abstract data-binding base for a row with two TextViews, which the subclass passes in, and a
 * third, tvMessage, which the constructor finds on the root by id. Both inflate overloads build
 * the twoTextRow layout through ViewDataBinding.inflateInternal. The three-argument overload
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class TwoTextBinding3 extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView tvMessage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  protected TwoTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
        // Looked up after super has stored the root, so this view comes from the inflated layout
        // itself rather than from the binding's slot array.
        this.tvMessage = _root.findViewById(com.bp.bpmenz.R.id.tvMessage);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.twoTextRow, root, attachToRoot, component);
  }
}
