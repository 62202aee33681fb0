package app.dashboard.tiles;

import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A builder for the promo tile model.
 */
public interface PromoTileBuilder {

    /**
     * Sets the model key used to identify this promo tile.
     */
    PromoTileBuilder id(CharSequence key);


    /**
     * @param tile the promo tile to display.
     */
    PromoTileBuilder tile(@NotNull HomeTile.PromoTile tile);


    /**
     * @param onClick A function that provides the click callbacks for the promo view model
     */
    PromoTileBuilder onClick(Function1<? super HomeTile.PromoTile, Unit> onClick);


    /**
     * Optional span override for this tile.
     */
    PromoTileBuilder spanSizeOverride(
        com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
