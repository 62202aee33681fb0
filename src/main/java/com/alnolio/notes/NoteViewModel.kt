/*
 * Holds the note text being edited and its quick-note chips, and reports every change to the
 * screen as QuickNoteEvent values through send. setup must run first, since it fills currentText
 * and maxChars. After that, onTextChanged and insertQuickNote keep the count label and the chip
 * selection in step with the text.
 */
package com.alnolio.notes

import app.base.ChanneledBaseViewModel
import quicknote.QuickNote

class NoteViewModel: ChanneledBaseViewModel<QuickNoteEvent>() {

    private lateinit var currentText: String
    private var maxChars = -1
    private  var quickNotes: List<QuickNote> = listOf()

    fun requestDismiss() {
        send(QuickNoteEvent.Dismiss)
    }

    fun setup(note:String, hint:String, mMaxChars: Int, quickNotes:List<String> ){
        this.maxChars = mMaxChars.toInt()
        currentText = note
        // A chip starts selected only when the whole note equals its text, ignoring case: note
        // "Call me" selects chip "call me" but not "Later".
        this.quickNotes = quickNotes.map { QuickNote(it, currentText.equals(it, true))}

        send(QuickNoteEvent.MaxChars(this@NoteViewModel.maxChars))
        if(hint.isNotEmpty()){
            send(QuickNoteEvent.Hint(hint))
        }
        if(note.isNotEmpty()) {
            send(QuickNoteEvent.TextInsert(note, note.length))
        }

        onTextChanged(note)
        send(QuickNoteEvent.QuickNotesLoaded(this@NoteViewModel.quickNotes))
    }

    fun insertQuickNote(quickNote: QuickNote, cursorIndex: Int) {
        val insertText = quickNote.note + " "
        // Splices the chip text plus a space in at the cursor. For example, "Hi" with the cursor
        // at 2 and chip "Later" becomes "HiLater ", with an offset of 6.
        currentText = StringBuilder(currentText).insert(cursorIndex, insertText).toString()
        send(QuickNoteEvent.TextInsert(currentText, insertText.length))
        onTextChanged(currentText)
    }

    fun requestSave() {
        send(QuickNoteEvent.Save)
    }

    fun onTextChanged(text:String) {
        currentText = text

        send(QuickNoteEvent.CountText(String.format("%d/%d", text.length, maxChars)))
        updateQuickNoteStates()
    }

    private fun updateQuickNoteStates() {
        quickNotes.forEach {
            it.selected = currentText.equals(it.note, true)
        }

        send(QuickNoteEvent.QuickNotesLoaded(quickNotes))
    }
}
