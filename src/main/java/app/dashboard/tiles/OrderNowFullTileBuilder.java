package app.dashboard.tiles;

import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * A builder interface for {@link OrderNowFullTileModel} instances.
 */
public interface OrderNowFullTileBuilder {

    /**
     * Sets the model key; OrderNowFullTileModel hands it to F0.
     */
    OrderNowFullTileBuilder id(CharSequence key);


    /**
     * @param tile the order-now full tile to display.
     */
    OrderNowFullTileBuilder tile(@NotNull HomeTile.OrderNowFullTile tile);


    OrderNowFullTileBuilder spanSizeOverride(
        com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The callback may be null; the view then receives null.
     */
    OrderNowFullTileBuilder onClick(Function0<Unit> onClick);


}
