/*
 * Abstract base for a data-bound loading screen with a Lottie animation and two text views. It
 * holds an EdrLoadingViewModel that the subclass setter stores and getViewModel returns. Both
 * inflate methods go through the data binding library's inflateInternal, which builds the concrete
 * binding for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bp.bpmenz.ixrimex.EdrLoadingViewModel;

import app.res.LayoutIds;

public abstract class IxriMexBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Nothing in this class assigns it, so it stays null until setViewModel runs.
   */
  protected EdrLoadingViewModel viewModel;

  protected IxriMexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setViewModel(@Nullable EdrLoadingViewModel viewModel);

  @NonNull
  public static IxriMexBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IxriMexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a view hierarchy.
    return ViewDataBinding.<IxriMexBinding>inflateInternal(inflater, app.res.StringIds.activity_edr_loading, null, false, component);
  }

    @androidx.annotation.Nullable
    public EdrLoadingViewModel getViewModel() {
        return viewModel;
    }
}
