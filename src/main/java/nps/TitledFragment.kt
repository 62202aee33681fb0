/*
 * Exposes a title the presenter copies into the header when navigating back.
 */
package nps

interface TitledFragment {
    val title: String
}
