/*
 * Chained setter contract for a directions tile model; every method returns the builder, and tile
 * takes a HomeTile.DirectionsToBPTile marked not-null.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface DirectionsToBPTileModelBuilder {
  DirectionsToBPTileModelBuilder id(CharSequence id);

  DirectionsToBPTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  DirectionsToBPTileModelBuilder onClick(Function0<Unit> onClick);

  DirectionsToBPTileModelBuilder tile(@NotNull HomeTile.DirectionsToBPTile tile);
}
