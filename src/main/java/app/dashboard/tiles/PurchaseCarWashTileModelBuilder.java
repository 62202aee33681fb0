/*
 * Declares the chained setters for configuring a PurchaseCarWashTile dashboard row; each returns
 * the builder so calls can be strung together.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface PurchaseCarWashTileModelBuilder {
    PurchaseCarWashTileModelBuilder id(final CharSequence key);

    PurchaseCarWashTileModelBuilder onClick(final Function0<Unit> onClick);

    PurchaseCarWashTileModelBuilder spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * PurchaseCarWashTileModel throws on null here, and its addTo fails if this is never called.
     */
    PurchaseCarWashTileModelBuilder tile(@NotNull final HomeTile.PurchaseCarWashTile tile);
}
