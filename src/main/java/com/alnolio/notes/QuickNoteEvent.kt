/*
 * Events the note view model sends and the note dialog handles: the classes carry values to show,
 * while Dismiss and Save only signal user actions.
 */
package com.alnolio.notes

import app.base.UiEvent
import quicknote.QuickNote

sealed class QuickNoteEvent: UiEvent {
    class QuickNotesLoaded(val quickNotes: List<QuickNote>):QuickNoteEvent()
    class TextInsert(val text: String, val cursorIndexOffset: Int):QuickNoteEvent()
    class CountText(val countText: String):QuickNoteEvent()
    class Hint(val hint: String):QuickNoteEvent()
    class MaxChars(val maxChars: Int):QuickNoteEvent()
    object Dismiss: QuickNoteEvent()
    object Save: QuickNoteEvent()
}
