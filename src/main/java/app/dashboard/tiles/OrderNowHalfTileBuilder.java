package app.dashboard.tiles;

import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for {@link OrderNowHalfColdDrinkTileModel} instances.
 */
public interface OrderNowHalfTileBuilder {

    /**
     * Sets the model key; OrderNowHalfColdDrinkTileModel hands it to F0.
     */
    OrderNowHalfTileBuilder id(CharSequence key);


    /**
     * @param tile the cold drink half height tile to display.
     */
    OrderNowHalfTileBuilder tile(@NotNull HomeTile.OrderNowHalfTile tile);


    OrderNowHalfTileBuilder spanSizeOverride(
        com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The callback may be null; the view then receives null.
     */
    OrderNowHalfTileBuilder onClick(Function0<Unit> onClick);


}
