/*
 * Declares chainable setters for a learn-about-pic tile model; its onClick takes a handler that is
 * passed the tile rather than a no-argument callback.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface LearnAboutPicModelBuilder {
  LearnAboutPicModelBuilder id(CharSequence id);

  LearnAboutPicModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  LearnAboutPicModelBuilder tile(@NotNull HomeTile.LearnAboutPicTile tile);

  /**
   * The parameter name follows the handler it fills, onTileClicked in HomeLearnAboutPicViewModel.
   */
  LearnAboutPicModelBuilder onClick(
      Function1<? super HomeTile.LearnAboutPicTile, Unit> onTileClicked);
}
