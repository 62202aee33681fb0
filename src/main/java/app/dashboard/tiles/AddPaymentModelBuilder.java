/*
 * Declares the chained setters used to configure the add-payment tile model: the required tile
 * data, an id key, a span override and an optional click handler.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/** Model builder for the 'No Payment' tile */
public interface AddPaymentModelBuilder {
  AddPaymentModelBuilder tile(@NotNull HomeTile.AddPaymentTile tile);

  AddPaymentModelBuilder id(CharSequence key);

  AddPaymentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  AddPaymentModelBuilder onClick(Function0<Unit> onClick);
}
