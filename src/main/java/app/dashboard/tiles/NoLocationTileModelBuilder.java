/*
 * Chained setter contract that NoLocationTileModel implements; each setter returns the builder so
 * calls can chain, and tile is annotated not-null.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface NoLocationTileModelBuilder {
  NoLocationTileModelBuilder id(CharSequence id);

  NoLocationTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  NoLocationTileModelBuilder onClick(Function0<Unit> onClick);

  NoLocationTileModelBuilder tile(@NotNull HomeTile.NoLocationTile tile);
}
