package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Setters return the builder so calls chain. UpdateAppTileModel rejects a null tile and throws in
 * addTo if setTile never ran.
 */
public interface UpdateAppTileModelBuilder {
  UpdateAppTileModelBuilder setTile(@NotNull HomeTile.UpdateAppTile tile);

  UpdateAppTileModelBuilder setModelId(CharSequence id);

  UpdateAppTileModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  UpdateAppTileModelBuilder setOnClick(Function0<Unit> onClick);
}
