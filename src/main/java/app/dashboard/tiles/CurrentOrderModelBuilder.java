/*
 * Declares the chained setters for the current order tile model: its required tile data, an id
 * key, a span override and an optional click handler.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Model builder for the Current Order Tile
 */
public interface CurrentOrderModelBuilder {
  CurrentOrderModelBuilder tile(@NotNull HomeTile.CurrentOrderTile tile);

  CurrentOrderModelBuilder id(CharSequence key);

  CurrentOrderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  CurrentOrderModelBuilder onClick(Function0<Unit> onClick);
}
