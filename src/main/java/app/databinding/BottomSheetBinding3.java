/*
 * Abstract data binding for a bottom sheet that exposes a close button, three constraint groups,
 * two guidelines, four icons, a scroll view, seven text views, a divider and a custom background
 * view, all handed in by a concrete subclass. The subclass also owns the TileStateViewModel
 * variable and decides through setViewModel how its state reaches those views. Instances can only
 * be made through a subclass constructor, since the class is abstract and has no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.rewards.state.TileStateViewModel;

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;

public abstract class BottomSheetBinding3 extends ViewDataBinding {

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final View divider;

  @NonNull
  public final BaseBottomSheetBackgroundView background;

  /**
   * Holds the model given to setViewModel and is null until something assigns it. It is protected
   * so the subclass can read it when it applies values to the views.
   */
  protected TileStateViewModel viewModel;

  protected BottomSheetBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Group group1, Group group2, Group group3, Guideline guideline1,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, Guideline guideline2,
      ScrollView scrollView, TextView text1, TextView text2, TextView text3, TextView text4,
      TextView text5, TextView text6, TextView text7, View divider,
      BaseBottomSheetBackgroundView background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.guideline1 = guideline1;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.guideline2 = guideline2;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.divider = divider;
    this.background = background;
  }

  /**
   * Abstract, so each subclass defines how the model is stored and applied to the views, and the
   * signature places no null check on the argument.
   */
  public abstract void setViewModel(TileStateViewModel viewModel);
}
