/*
 * Immutable feedback form snapshot; every field has a default, so FormInfo() means nothing chosen
 * and contact not permitted.
 */
package feedback

import com.bp.bpmenz.models.FeedbackCategory

data class FormInfo(
    val selectedSmiley: Smiley? = null,
    val selectedFeedbackCategory: FeedbackCategory? = null,
    val note: String? = null,
    val isFeedbackRelatedToSite: Boolean? = null,
    val isContactPermitted: Boolean = false
)
