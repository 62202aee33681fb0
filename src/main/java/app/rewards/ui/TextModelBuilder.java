/*
 * Chained-setter contract for an id and a non-null text value, each call returning the builder.
 */
package app.rewards.ui;

import org.jetbrains.annotations.NotNull;

public interface TextModelBuilder {
    TextModelBuilder id(long id);

    TextModelBuilder text(@NotNull CharSequence text);
}
