package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for the AasfSetUp tile model. Every setter returns the builder, and setTile requires a
 * non-null tile.
 */
public interface AasfSetUpModelBuilder {
  AasfSetUpModelBuilder setId(CharSequence id);

  AasfSetUpModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  AasfSetUpModelBuilder setTile(@NotNull HomeTile.AasfSetUpTile tile);

  AasfSetUpModelBuilder setOnClick(Function0<Unit> onClick);
}
