/*
 * Abstract data binding base for a trip header layout; it stores one guideline and two image views
 * passed in by a concrete binding and declares no variables or binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TripHeaderBinding extends ViewDataBinding {

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  protected TripHeaderBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline guideline2, ImageView imageView17, ImageView imageView18) {
    // localFieldCount goes straight to ViewDataBinding; the three views are then kept as public
    // final references.
    super(bindingComponent, root, localFieldCount);
    this.guideline2 = guideline2;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
  }

}
