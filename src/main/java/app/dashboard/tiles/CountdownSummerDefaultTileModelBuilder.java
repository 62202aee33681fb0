/*
 * Declares the chained setters for configuring a CountdownSummerDefaultTile dashboard row; each
 * returns the builder so calls can be strung together.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface CountdownSummerDefaultTileModelBuilder {
    CountdownSummerDefaultTileModelBuilder id(final CharSequence key);

    CountdownSummerDefaultTileModelBuilder onClick(final Function0<Unit> onClick);

    CountdownSummerDefaultTileModelBuilder spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * CountdownSummerDefaultTileModel throws on a null tile, and fails addTo when this is never
     * called.
     */
    CountdownSummerDefaultTileModelBuilder tile(@NotNull final HomeTile.CountdownSummerDefaultTile tile);
}
