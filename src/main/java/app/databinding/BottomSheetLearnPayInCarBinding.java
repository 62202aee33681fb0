/*
 * Abstract binding base for a bottom sheet layout: it keeps a typed reference to each view in the
 * layout, plus three bindable variables, a title string, a PumpStatus header and a PumpViewModel
 * footer. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores every view in a final field, so the view references never change
 * for the life of the binding. Only the variables change over time, through the abstract setters
 * that a concrete subclass implements to store and apply them.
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

import com.bp.bpmenz.base.BaseBottomSheetBackgroundView;
import app.pump.PumpStatus;
import app.pump.PumpViewModel;

public abstract class BottomSheetLearnPayInCarBinding extends ViewDataBinding {
  @NonNull
  public final BaseBottomSheetBackgroundView backgroundView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final Group bodyGroup;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View divider;

  /**
   * Holds the last title passed to setTitle and stays null until then; it is protected so a
   * subclass can read it while binding.
   */
  protected String title;

  protected PumpStatus header;

  protected PumpViewModel footer;

  /**
   * The parameter order differs from the field order, with backgroundView passed last even though
   * its field comes first, so a subclass must pass the views in exactly this parameter order or
   * views will be stored under the wrong fields.
   */
  protected BottomSheetLearnPayInCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Group headerGroup, Group bodyGroup, Group footerGroup,
      Guideline topGuideline, ImageView imageTop, ImageView imageLeft, ImageView imageRight,
      ImageView imageBottom, Guideline bottomGuideline, ScrollView scrollContainer,
      TextView titleText, TextView subtitleText, TextView bodyText, TextView priceText,
      TextView actionText, TextView captionText, TextView labelText,
      View divider, BaseBottomSheetBackgroundView backgroundView) {
    // The local field count goes straight to ViewDataBinding, which uses it to size its tracking
    // of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.headerGroup = headerGroup;
    this.bodyGroup = bodyGroup;
    this.footerGroup = footerGroup;
    this.topGuideline = topGuideline;
    this.imageTop = imageTop;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageBottom = imageBottom;
    this.bottomGuideline = bottomGuideline;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.priceText = priceText;
    this.actionText = actionText;
    this.captionText = captionText;
    this.labelText = labelText;
    this.divider = divider;
    this.backgroundView = backgroundView;
  }

  /**
   * Each setter is abstract, so how the value is stored and when the views are refreshed depends
   * entirely on the subclass.
   */
  public abstract void setTitle(String title);

  public abstract void setHeader(PumpStatus header);

  public abstract void setFooter(PumpViewModel footer);
}
