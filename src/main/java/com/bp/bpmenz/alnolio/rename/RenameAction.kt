/*
 * The two results the rename screen can report: cancel, or submit with the entered text.
 */
package com.bp.bpmenz.alnolio.rename

sealed class RenameAction {
    object BackAction : RenameAction()
    data class DoAction(val text: String) : RenameAction()
}
