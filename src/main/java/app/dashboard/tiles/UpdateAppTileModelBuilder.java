/*
 * Chained setter contract that UpdateAppTileModel implements; every method returns the builder, so
 * tile, id, span override and click can be set in sequence.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface UpdateAppTileModelBuilder {
  UpdateAppTileModelBuilder tile(@NotNull HomeTile.UpdateAppTile tile);

  UpdateAppTileModelBuilder id(CharSequence id);

  UpdateAppTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  UpdateAppTileModelBuilder onClick(Function0<Unit> onClick);
}
