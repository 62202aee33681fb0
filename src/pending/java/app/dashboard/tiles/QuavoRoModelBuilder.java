package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Chainable setters for the QuavoRo tile model. setTile must be called with a non-null
 * tile.
 */
public interface QuavoRoModelBuilder {
  QuavoRoModelBuilder setId(CharSequence id);

  QuavoRoModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  QuavoRoModelBuilder setTile(@NotNull HomeTile.QuavoRoTile tile);

  QuavoRoModelBuilder setOnClick(Function0<Unit> onClick);
}
