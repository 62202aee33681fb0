package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface PicSetUpFullTileModelBuilder {
  PicSetUpFullTileModelBuilder setTile(@NotNull HomeTile.PicSetUpFullTile tile);

  PicSetUpFullTileModelBuilder setModelId(CharSequence id);

  PicSetUpFullTileModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PicSetUpFullTileModelBuilder setOnClick(Function0<Unit> onClick);
}
