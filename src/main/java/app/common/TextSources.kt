/*
 * Shorthand builders for TextSource values.
 */
package app.common

fun CharSequence.literal() = TextSource.Literal(this)

fun Int.resource() = TextSource.Resource(this)

val CharSequence.literal: TextSource get() = literal()

val Int.resource: TextSource get() = resource()

/**
 * The JVM names keep these top-level functions from clashing with the same-signature static
 * methods of the extension functions.
 */
@JvmName("literalOf")
fun literal(text: CharSequence) = text.literal()

@JvmName("resourceOf")
fun resource(resourceId: Int) = resourceId.resource()

/** The receiver as a string resource id. */
val Int.text: TextSource get() = resource()
