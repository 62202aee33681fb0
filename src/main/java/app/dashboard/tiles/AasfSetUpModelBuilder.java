/*
 * Declares chainable setters for an Aasf set-up tile model, each returning the builder so calls
 * can be strung together.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface AasfSetUpModelBuilder {
  AasfSetUpModelBuilder id(CharSequence id);

  AasfSetUpModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  /**
   * HomeAasfSetUpViewModel rejects a null tile here with IllegalArgumentException.
   */
  AasfSetUpModelBuilder tile(@NotNull HomeTile.AasfSetUpTile tile);

  AasfSetUpModelBuilder onClick(Function0<Unit> onClick);
}
