package app.dashboard.tiles;

import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for an order-now half height tile model.
 */
public interface OrderNowHalfTileModelBuilder {

    /**
     * Declares the same methods as OrderNowHalfTileBuilder, which is the interface
     * OrderNowHalfColdDrinkTileModel implements.
     */
    OrderNowHalfTileModelBuilder id(CharSequence key);


    /**
     * @param tile the order-now half height tile to display.
     */
    OrderNowHalfTileModelBuilder tile(@NotNull HomeTile.OrderNowHalfTile tile);


    OrderNowHalfTileModelBuilder spanSizeOverride(
        com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The callback may be null.
     */
    OrderNowHalfTileModelBuilder onClick(Function0<Unit> onClick);


}
