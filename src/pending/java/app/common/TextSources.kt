package app.common

/**
 * Wraps the receiver as literal text so it is never looked up as a resource.
 */
fun CharSequence.literal() = TextSource.Literal(this)

/**
 * Treats the receiver as a resource id with no format arguments.
 */
fun Int.resource() = TextSource.Resource(this)
