/*
 * Sends each value of the view model's online-state flow to the progress bar collector while
 * suspended.
 */
package com.bp.bpmenz.feedback

internal suspend fun offlineModeJob(activity: FeedbackActivity) {
    with(activity.viewModel) {
        onlineState.collect(ProgressCollector(activity))
    }
}
