/*
 * Chained setter contract that takes a HomeTile.PicSetUpFullTile, an id, a span override and a
 * click callback, each method returning the builder for chaining.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface PicSetUpFullTileModelBuilder {
  PicSetUpFullTileModelBuilder tile(@NotNull HomeTile.PicSetUpFullTile tile);

  PicSetUpFullTileModelBuilder id(CharSequence id);

  PicSetUpFullTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PicSetUpFullTileModelBuilder onClick(Function0<Unit> onClick);
}
