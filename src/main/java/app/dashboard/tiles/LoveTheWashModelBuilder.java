package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for the Love The Wash Model Builder
 */
public interface LoveTheWashModelBuilder {

  /**
   * Set the tile model to display
   *
   * @param tile The model to pass
   */
  LoveTheWashModelBuilder tile(@NotNull HomeTile.LoveTheWashTile tile);

  /** The onClick function to pass */
  LoveTheWashModelBuilder onClick(Function0<Unit> onClick);

  /**
   * Sets the key that tells this tile apart from others in the list.
   */
  LoveTheWashModelBuilder id(CharSequence key);

  /**
   * Despite the name, implementations pass this span size override callback to spanSizeOverride.
   */
  LoveTheWashModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
