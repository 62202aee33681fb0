/*
 * Declares chainable setters for a countdown summer promo tile model: an id, an optional span-size
 * override, the tile itself and a no-argument click callback.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface CountdownSummerPromoModelBuilder {
  CountdownSummerPromoModelBuilder id(CharSequence id);

  CountdownSummerPromoModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  CountdownSummerPromoModelBuilder tile(
      @NotNull HomeTile.CountdownSummerPromoTile tile);

  /**
   * Function0 takes no argument, so the handler is not told which tile was clicked.
   */
  CountdownSummerPromoModelBuilder onClick(Function0<Unit> onClick);
}
