/*
 * Chained setter contract for the coffee-offline tile model: each call returns the builder, so
 * tile, id, span override and click callback can be set in one expression.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface CoffeeOfflineTileModelBuilder {
  CoffeeOfflineTileModelBuilder tile(@NotNull HomeTile.CoffeeOfflineTile tile);

  CoffeeOfflineTileModelBuilder id(CharSequence id);

  CoffeeOfflineTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  CoffeeOfflineTileModelBuilder onClick(Function0<Unit> onClick);
}
