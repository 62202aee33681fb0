/*
 * Declares the chained setters for configuring a LearnAboutCarWashTile dashboard row; each returns
 * the builder so calls can be strung together.
 */
package app.dashboard.tiles;

import com.airbnb.epoxy.EpoxyModel;
import com.bp.bpmenz.models.dashboard.HomeTile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface LearnAboutCarWashTileModelBuilder {
    /**
     * LearnAboutCarWashTileModel rejects null here, and its addTo fails if this was never called.
     */
    LearnAboutCarWashTileModelBuilder tile(@NotNull HomeTile.LearnAboutCarWashTile tile);

    LearnAboutCarWashTileModelBuilder id(CharSequence key);

    LearnAboutCarWashTileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    LearnAboutCarWashTileModelBuilder onClick(Function0<Unit> onClick);
}
