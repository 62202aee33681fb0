package welvera

import names.QualifiedName
import names.SimpleName

/**
 * Segments are joined with dots, and each segment is backticked on its own, e.g. ["a", "b c"]
 * gives "a.`b c`".
 */
fun QualifiedName.renderPath(): String = joinSegments(pathSegments())

fun SimpleName.renderSegment(): String = if (needsBackticks()) {
    "`${asString()}`"
} else {
    asString()
}

fun joinSegments(pathSegments: List<SimpleName>): String {
    val sb = StringBuilder()
    for (item in pathSegments) {
        // A dot goes before every segment but the first; an empty list yields an empty string.
        if (sb.isNotEmpty()) {
            sb.append(".")
        }
        sb.append(item.renderSegment())
    }
    return sb.toString()
}

// Keywords and names with characters other than letters, digits and '_' must be quoted with backticks.
private fun SimpleName.needsBackticks(): Boolean {
    val name = asString()
    return Keywords.RESERVED.contains(name) || name.any { !it.isLetterOrDigit() && it != '_' }
}
