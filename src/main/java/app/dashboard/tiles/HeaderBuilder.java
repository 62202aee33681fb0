package app.dashboard.tiles;

import android.text.SpannedString;

import org.jetbrains.annotations.NotNull;

/**
 * A builder for the header text model in the dashboard.
 */
public interface HeaderBuilder {

    /**
     * Numeric id; HeaderModel routes it through E0.
     */
    HeaderBuilder id(long id);


    /**
     * @param spannedHeaderText the header text to display.
     */
    HeaderBuilder setSpannedHeaderText(@NotNull SpannedString spannedHeaderText);

    /**
     * Nullable; null is passed to the view unchanged.
     */
    HeaderBuilder setCustomPadding(Integer customPadding);


    HeaderBuilder spanSizeOverride(
        com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
