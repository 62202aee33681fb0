/*
 * Declares chainable setters for a pic init full tile model: id, span-size override, the non-null
 * tile and two separate handlers, each of which receives the tile.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface PicInitFullModelBuilder {
  PicInitFullModelBuilder id(CharSequence id);

  PicInitFullModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  PicInitFullModelBuilder tile(@NotNull HomeTile.PicInitFullTile tile);

  /**
   * Both callback setters take a Function1 over the tile, so either handler can tell which tile
   * fired it.
   */
  PicInitFullModelBuilder onPicInitFullClick(
      Function1<? super HomeTile.PicInitFullTile, Unit> onTileCallback);

  PicInitFullModelBuilder onTileClick(
      Function1<? super HomeTile.PicInitFullTile, Unit> onTileClicked);
}
