package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Setters return the builder so calls chain. NoLocationTileModel.addTo throws unless setTile was
 * called.
 */
public interface NoLocationTileModelBuilder {
  NoLocationTileModelBuilder setModelId(CharSequence id);

  NoLocationTileModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  NoLocationTileModelBuilder setOnClick(Function0<Unit> onClick);

  NoLocationTileModelBuilder setTile(@NotNull HomeTile.NoLocationTile tile);
}
