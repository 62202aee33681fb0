package common

import app.common.LazyValue
import app.common.formatWithSpaces

/** Names some callers import from here; each is the app.common one. */
fun <T> lazyValue(initializer: () -> T) = LazyValue(initializer)

/** The display code in groups of four, e.g. "12345678" as "1234 5678". */
fun formatDisplayCode(code: String?) = code?.formatWithSpaces()
