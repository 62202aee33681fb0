/*
 * Abstract data-binding class for a bottom-sheet layout that exposes nine child views as public
 * final fields. A subclass supplies these views once, through the protected constructor. The
 * static inflate methods create the layout through ViewDataBinding.inflateInternal with no parent
 * and without attaching, so the caller must add the returned root view to a container itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;

public abstract class BottomSheetBinding7 extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.FrameLayout frame;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final com.bp.bpmenz.base.BaseBottomSheetBackgroundView sheetBackground;

  protected BottomSheetBinding7(Object component, View view, int localFieldCount,
      TextView titleView, TextView subtitleView, TextView captionView,
      android.widget.ImageView icon, android.widget.FrameLayout frame, TextView label1,
      TextView label2, TextView label3,
      com.bp.bpmenz.base.BaseBottomSheetBackgroundView sheetBackground) {
    // The base binding is set up with the component, root view and local field count before any
    // view field is stored.
    super(component, view, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.icon = icon;
    this.frame = frame;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.sheetBackground = sheetBackground;
  }

  @NonNull
  public static BottomSheetBinding7 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one; the
    // deprecated overload below lets a specific component be given.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetBinding7 inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResourceIds.StringIds.bottom_sheet, null, false, component);
  }
}
