package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Fluent setters for the PicSetUpHalfTile model. Each setter returns the builder so calls can chain.
 */
public interface PicSetUpHalfTileModelBuilder {
    PicSetUpHalfTileModelBuilder id(CharSequence key);

    PicSetUpHalfTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    PicSetUpHalfTileModelBuilder onClick(Function0<Unit> onClick);

    PicSetUpHalfTileModelBuilder tile(@NotNull HomeTile.PicSetUpHalfTile tile);
}
