/*
 * Lists the calls the presenter makes back into its screen: showing the score, opening the note
 * editor and the feedback form, asking for confirmation, handing over the final result, and
 * updating the slider and comment widgets.
 */
package app.nps

import nps.TitledFragment
import com.bp.bpmenz.models.BadExperienceFeedbackPage
import com.bp.bpmenz.models.SurveyResult
import java.util.HashMap

/**-----------------------------------------------------------------------------
 @file:     NpsView.kt
 @brief:    NPS view interface class.
 -------------------------------------------------------------------------------*/
interface NpsView : TitledFragment {
    fun showSliderValue(text: String)
    fun openNoteEditor(placeholder: String, existingNote: String, maxChars: Int)
    fun openFeedbackForm(feedbackPage: BadExperienceFeedbackPage, resultState: HashMap<String, String>)
    fun showConfirmationDialog()
    fun submitResult(surveyResult: SurveyResult)
    
    fun setSliderEnabled(enabled: Boolean)
    fun setCommentText(text: String)
}
