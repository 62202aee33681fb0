/*
 * Receives Boolean values and shows or hides the activity's progress bar for each one.
 */
package com.bp.bpmenz.feedback

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(private val activity: FeedbackActivity) : FlowCollector<Boolean> {
    override suspend fun emit(inProgress: Boolean) = updateProgress(inProgress)

    /**
     * true hides the bar (GONE, taking no layout space); false shows it.
     */
    private fun updateProgress(inProgress: Boolean) {
        activity.binding.progressbar.visibility = if (inProgress) View.GONE else View.VISIBLE
    }

}
