/*
 * Builds English possessives: "James" gives "James'" and "Tom" gives "Tom's"; empty input returns
 * "" without the space.
 */
package app.format

object PossessiveHelper {
    fun possessive(noun: String, withSpaceAtTheEnd: Boolean): String {
        val suffix = if (withSpaceAtTheEnd) " " else ""
        
        if (noun.isEmpty()) return ""
        return if (noun.last() == 's') "$noun'$suffix"
        else "$noun's$suffix"
    }
}
