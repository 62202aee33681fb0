/*
 * Declares chained setters for a PicDisabledTile dashboard row: the tile, an id, a span-size
 * override and a click callback, each returning the builder.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface PicDisabledTileModelBuilder {
    PicDisabledTileModelBuilder tile(@NotNull final HomeTile.PicDisabledTile tile);

    PicDisabledTileModelBuilder id(final CharSequence key);

    PicDisabledTileModelBuilder spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The callback takes no arguments and returns Unit, so a Kotlin lambda can be passed as is.
     */
    PicDisabledTileModelBuilder onClick(final Function0<Unit> onClick);
}
