/*
 * Declares the chained setters for the Thumbs Up tile model: the required tile, an id key, a span
 * override and an optional click handler.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Model builder for the Thumbs Up Tile model
 */
public interface ThumbsUpModelBuilder {
  ThumbsUpModelBuilder tile(@NotNull HomeTile.ThumbsUpTile tile);

  ThumbsUpModelBuilder id(CharSequence key);

  ThumbsUpModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  ThumbsUpModelBuilder onClick(Function0<Unit> onClick);
}
