/*
 * Chained-setter contract implemented by TitledTextModel, for an id, text and title.
 */
package app.rewards.ui;

import org.jetbrains.annotations.NotNull;

public interface TitledTextModelBuilder {
    TitledTextModelBuilder id(long id);

    TitledTextModelBuilder text(@NotNull CharSequence text);

    TitledTextModelBuilder title(@NotNull CharSequence title);

}
