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
  QuavoRoModelBuilder id(CharSequence id);

  QuavoRoModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  QuavoRoModelBuilder tile(@NotNull HomeTile.QuavoRoTile tile);

  QuavoRoModelBuilder onClick(Function0<Unit> onClick);
}
