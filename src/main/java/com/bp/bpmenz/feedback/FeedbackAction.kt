/*
 * Actions the feedback screen can raise: picking a category (site may be null), submitting,
 * closing, retrying, or showing a thank-you dialog from its model.
 */
package com.bp.bpmenz.feedback

import com.bp.bpmenz.models.FeedbackSite
import dialogs.DialogModel

sealed class FeedbackAction {
    data class FeedbackCategorySelected(val feedbackSite: FeedbackSite? = null): FeedbackAction()
    object Submit: FeedbackAction()
    object Close: FeedbackAction()
    object Retry: FeedbackAction()
    data class ThankYouDialog(val dialogModel: DialogModel) : FeedbackAction()
}
