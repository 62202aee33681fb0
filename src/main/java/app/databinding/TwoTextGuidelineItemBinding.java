/*
 * Abstract data-binding base with the same guideline and two text views as
 * TwoTextGuidelineBinding, plus inflate helpers for the two_text_guideline_item layout. The
 * three-argument overload supplies DataBindingUtil's default component and calls the four-argument
 * one. That overload lets ViewDataBinding.inflateInternal create the layout's binding and casts it
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextGuidelineItemBinding extends ViewDataBinding {

  @NonNull public final Guideline guideline;
  @NonNull public final TextView firstText;
  @NonNull public final TextView secondText;

  protected TwoTextGuidelineItemBinding(Object _bindingComponent, View root, int localFieldCount,
      Guideline guideline, TextView firstText, TextView secondText) {
    super(_bindingComponent, root, localFieldCount);
    this.guideline = guideline;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static TwoTextGuidelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoTextGuidelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the layout's binding class extends this type; otherwise it throws
    // ClassCastException.
    return ((TwoTextGuidelineItemBinding)ViewDataBinding.inflateInternal(inflater, app.res.LayoutIds.two_text_guideline_item, root, attachToRoot, component));
  }
}
