/*
 * Abstract binding for a layout with a guideline, two text views and a pump animation view, all
 * supplied by a concrete subclass's constructor. The static inflate methods create this layout and
 * can attach it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

import com.bp.bpmenz.common.views.BouncyGreenlightPumpView;

public abstract class PumpAnimationBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final BouncyGreenlightPumpView pumpView;

  @NonNull
  public final TextView secondText;

  protected PumpAnimationBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline guideline, TextView firstText, TextView secondText, BouncyGreenlightPumpView pumpView) {
    super(bindingComponent, root, localFieldCount);
    this.guideline = guideline;
    this.firstText = firstText;
    this.secondText = secondText;
    this.pumpView = pumpView;
  }

  @NonNull
  public static PumpAnimationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the application's default binding component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PumpAnimationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root is attached to only when attachToRoot is true; otherwise it only supplies layout
    // parameters to the inflater.
    return inflateInternal(inflater, AppResourceIds.StringIds.pumpAnimationLayout, root, attachToRoot, component);
  }
}
