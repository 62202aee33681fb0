/*
 * Declares the chained setters a caller uses to configure an AasfBalanceTile dashboard row; each
 * returns the builder so calls can be strung together.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface AasfBalanceTileModelBuilder {
    /**
     * In AasfBalanceTileModel a null tile throws at once, and a tile never set fails addTo.
     */
    AasfBalanceTileModelBuilder tile(@NotNull final HomeTile.AasfBalanceTile tile);

    AasfBalanceTileModelBuilder id(final CharSequence key);

    AasfBalanceTileModelBuilder spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback callback);

    AasfBalanceTileModelBuilder onClick(final Function0<Unit> onClick);
}
