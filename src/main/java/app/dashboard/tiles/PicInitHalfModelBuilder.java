/*
 * Declares the chained setters for the init half tile model: its required tile data, an id key, a
 * span-size override callback and an optional click handler.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Model builder for the init half tile on the dashboard
 */
public interface PicInitHalfModelBuilder {
  PicInitHalfModelBuilder tile(@NotNull HomeTile.PicInitHalfTile tile);

  PicInitHalfModelBuilder id(CharSequence key);

  PicInitHalfModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  PicInitHalfModelBuilder onClick(Function0<Unit> onClick);
}
