/*
 * Callback interface that receives the new expanded state as a Boolean.
 */
package animation

interface ExpansionListener {
    fun onExpansionChanged(isExpanded: Boolean)
}
