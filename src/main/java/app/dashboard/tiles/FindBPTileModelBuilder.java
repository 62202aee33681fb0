package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Fluent setters for the FindBPTile model. Each setter returns the builder so calls can chain.
 */
public interface FindBPTileModelBuilder {
    FindBPTileModelBuilder id(CharSequence key);

    FindBPTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    FindBPTileModelBuilder onClick(Function0<Unit> onClick);

    FindBPTileModelBuilder tile(@NotNull HomeTile.FindBPTile tile);
}
