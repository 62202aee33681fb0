/*
 * Declares chained setters for a CountdownSummerEnrolledTile dashboard row: an id, a click
 * callback, a span-size override and the tile, each returning the builder.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface CountdownSummerEnrolledTileModelBuilder {
    CountdownSummerEnrolledTileModelBuilder id(final CharSequence key);

    /**
     * The callback takes no arguments and returns Unit, so a Kotlin lambda fits it directly.
     */
    CountdownSummerEnrolledTileModelBuilder onClick(final Function0<Unit> onClick);

    CountdownSummerEnrolledTileModelBuilder spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback);

    CountdownSummerEnrolledTileModelBuilder tile(@NotNull final HomeTile.CountdownSummerEnrolledTile tile);
}
