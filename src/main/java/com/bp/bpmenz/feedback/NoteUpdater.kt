/*
 * Copies a form state, replacing its note with the intent's note extra, or null if missing.
 */
package com.bp.bpmenz.feedback

import android.content.Intent
import feedback.FormInfo

internal class NoteUpdater(private val intent: Intent) : Function1<FormInfo, FormInfo> {
    override fun invoke(state: FormInfo) = state.copy(note = intent.getStringExtra("_EXTRA_NOTE"))
}
