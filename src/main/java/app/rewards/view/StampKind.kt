/*
 * Chooses the stamp drawable, filled or outlined, in EmptyCarWashView.addStamp.
 */
package app.rewards.view

sealed class StampKind {
    object FilledKind : StampKind()
    object OutlinedKind : StampKind()
}
