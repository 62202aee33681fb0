/*
 * An Android screen for editing a short free-text note, driven by a view model. The activity reads
 * the starting text, placeholder, length limit and quick-note strings from its launch intent and
 * passes them to the presenter's setup. From then on it only renders the events the presenter
 * emits. Typing, quick-note taps and action-bar buttons are reported back to the presenter, which
 * decides when the screen saves or closes. Saving returns the text to the caller as an OK result;
 * dismissing returns a cancelled result.
 */
package com.bp.bpmenz.alnolio.notes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseActivity
import com.alnolio.notes.NoteViewModel
import com.alnolio.notes.QuickNoteEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import quicknote.QuickNote
import quicknote.QuickNoteView
import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import ids.ViewIds

class WbcNoteActivity : BaseActivity() {


    private val presenter: NoteViewModel by viewModel()
    /**
     * Keeps one view per quick note so that a later QuickNotesLoaded only updates the selection on
     * views already shown instead of adding them again; lookups use QuickNote's equals and
     * hashCode.
     */
    private val quickNoteViews = HashMap<QuickNote, QuickNoteView>()
    /**
     * Holds the exact watcher added in onResume so that onPause can remove that same instance and
     * each resume leaves only one watcher attached.
     */
    private var noteWatcher: TextWatcher? = null

    fun setMaxLength(maxChars: Int) {
        // Assigning the array replaces every input filter already on the field with this single
        // length limit.
        findViewById<EditText>(ViewIds.B_NOTE_TEXT)!!.apply { filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChars)) }
    }

    fun saveNote() {
        val intent = Intent()
        // The result uses the same extra key that createIntent uses for the starting text.
        intent.putExtra("_EXTRA_NOTE", findViewById<EditText>(ViewIds.B_NOTE_TEXT)!!.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun setHint(hint: String) {
        findViewById<EditText>(ViewIds.B_NOTE_TEXT)!!.hint = hint
    }

    fun setCountText(countText: String) {
        findViewById<TextView>(ViewIds.I_NOTE_COUNTS)!!.text = countText
    }

    /**
     * Back does not finish the screen here; the presenter is asked, and closing happens only when
     * it emits Dismiss, which calls cancel.
     */
    override fun onBackPressed() {
        presenter.requestDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_wbc)
        // The observer is registered before setup runs, and each event maps to one view update or
        // to ending the screen.
        presenter.events.observe(this) {
            when (it) {
                is QuickNoteEvent.MaxChars -> setMaxLength(it.maxChars)
                is QuickNoteEvent.Hint -> setHint(it.hint)
                is QuickNoteEvent.CountText -> setCountText(it.countText)
                is QuickNoteEvent.TextInsert -> updateText(it.text, it.cursorIndexOffset)
                is QuickNoteEvent.QuickNotesLoaded -> setQuickNotes(it.quickNotes)
                is QuickNoteEvent.Save -> saveNote()
                is QuickNoteEvent.Dismiss -> cancel()
            }
        }
        // Missing extras fall back to an empty string, -1 for the limit, or an empty list. The
        // customisation category written by createIntent is not read here.
        presenter.setup(
            intent.getStringExtra("_EXTRA_NOTE") ?: "",
            intent.getStringExtra("_EXTRA_PLACEHOLDER_TEXT") ?: "",
            intent.getIntExtra("_EXTRA_MAX_CHARS", -1),
            intent.getStringArrayExtra("_EXTRA_QUICK_NOTES")?.toList() ?: emptyList()
        )

        findViewById<ActionBarView>(ViewIds.R_OPTIONS)!!.setup()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        findViewById<EditText>(R.id.et_comments)!!.requestFocus()
    }


    override fun onPause() {
        super.onPause()

        findViewById<ActionBarView>(ViewIds.R_OPTIONS)!!.release()
        // Without this, every pause-resume cycle would add another watcher, and each edit would be
        // reported once per watcher.
        noteWatcher?.let { findViewById<EditText>(ViewIds.B_NOTE_TEXT)!!.removeTextChangedListener(it) }
        noteWatcher = null
    }


    override fun onResume() {
        super.onResume()



        findViewById<ActionBarView>(ViewIds.R_OPTIONS)!!.setBackCallback { presenter.requestDismiss() }
        findViewById<ActionBarView>(ViewIds.R_OPTIONS)!!.setActionCallback { presenter.requestSave() }

        val watcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // This also fires for the programmatic setText in updateText, so the presenter
                // receives the full text after every change.
                presenter.onTextChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        }
        noteWatcher = watcher
        findViewById<EditText>(ViewIds.B_NOTE_TEXT)!!.addTextChangedListener(watcher)
    }


    fun updateText(text: String, cursorOffset: Int) {

        val note = findViewById<EditText>(ViewIds.B_NOTE_TEXT)!!

        // The cursor is read before setText, because replacing the text moves it. For example, a
        // cursor at 5 with an offset of 8 becomes 13.
        val selectionPos = note.selectionEnd

        note.setText(text)
        try {
            note.setSelection(selectionPos + cursorOffset)
        } catch (e: Exception) {
            // If the target lies past the new text, setSelection throws. For example, with 10
            // characters and a target of 13, the cursor goes to the end at 10.
            note.setSelection(note.text.length)
        }
    }


    fun setQuickNotes(quickNotes: List<QuickNote>) {

        // Notes that are missing from a later list keep their existing views; nothing is removed.
        for (qn in quickNotes) {
            if (quickNoteViews.containsKey(qn)) {
                val tv = quickNoteViews.get(qn)!!
                tv.setIsSelected(qn.selected)
            } else {
                val tv = QuickNoteView(this)
                tv.setText(qn.note)
                tv.setIsSelected(qn.selected)
                tv.setOnClickListener {
                    // Taps on a note that is already selected do nothing. Otherwise the note is
                    // marked selected at once, and the current cursor end is passed as the
                    // insertion point.
                    if (!tv.getIsSelected()) {
                        tv.setIsSelected(true)
                        presenter.insertQuickNote(qn, findViewById<EditText>(ViewIds.B_NOTE_TEXT)!!.selectionEnd)
                    }
                }
                quickNoteViews.put(qn, tv)

                findViewById<LinearLayout>(ViewIds.G_QUICK_NOTE_CONTAINER)!!.addView(tv)
            }

        }
    }


    companion object {

        /**
         * The extras written here use the keys that onCreate reads back.
         */
        fun createIntent(context:Context, note: String, placeHolderText: String, maxChars: Int, beverageCustomisationCategory: BeverageCustomisationCategory, quickNotes: List<String>) : Intent {
            val i = Intent(context, WbcNoteActivity::class.java)
            i.putExtra("_EXTRA_NOTE", note)
            i.putExtra("_EXTRA_PLACEHOLDER_TEXT", placeHolderText)
            i.putExtra("_EXTRA_MAX_CHARS", maxChars)
            i.putExtra("_EXTRA_BEV_CUSTOMISATION_CATEGORY", beverageCustomisationCategory)
            i.putExtra("_EXTRA_QUICK_NOTES", quickNotes.toTypedArray())
            return i
        }
    }

}
