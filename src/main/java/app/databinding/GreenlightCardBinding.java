/*
 * Holds typed references to a card layout's four guidelines, two images, custom title text view
 * and CardView, with the same shape as the alternate card binding. The constructor stores the
 * views it is handed, then fetches animationImage and beverageImage with findViewById, which
 * yields null if the inflated tree has no such id. No bindable variables are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.common.views.GreenlightTextView;

public abstract class GreenlightCardBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView animationImage;

    @androidx.annotation.NonNull
    public final android.widget.ImageView beverageImage;

  @NonNull
  public final Guideline guidelineA;

  @NonNull
  public final Guideline guidelineB;

  @NonNull
  public final Guideline guidelineC;

  @NonNull
  public final Guideline guidelineD;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final GreenlightTextView titleText;

  @NonNull
  public final CardView card;

  protected GreenlightCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineA, Guideline guidelineB, Guideline guidelineC, Guideline guidelineD,
      ImageView imageA, ImageView imageB, GreenlightTextView titleText, CardView card) {
    // The base class keeps _root and sizes its observed-field table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
        // These two lookups search every descendant of _root rather than coming from the runtime's
        // resolved views.
        this.animationImage = _root.findViewById(com.bp.bpmenz.R.id.animationImage);
        this.beverageImage = _root.findViewById(com.bp.bpmenz.R.id.beverageImage);
    this.guidelineA = guidelineA;
    this.guidelineB = guidelineB;
    this.guidelineC = guidelineC;
    this.guidelineD = guidelineD;
    this.imageA = imageA;
    this.imageB = imageB;
    this.titleText = titleText;
    this.card = card;
  }
}
