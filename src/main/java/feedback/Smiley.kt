/*
 * Three smiley options, held by FormInfo.selectedSmiley.
 */
package feedback

enum class Smiley { One, Two, Three }
