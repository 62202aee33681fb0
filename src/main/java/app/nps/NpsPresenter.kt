/*
 * Collects survey answers for one page into a map keyed by the identifiers the page defines, and
 * tells the view what to show or open next. The slider, checkbox and comment each write their own
 * key as the user acts, and feedback-form answers are merged into the same map. mPage must be set
 * before any method runs, because each method reads it. Every submit path passes a SurveyResult
 * built from the map to the view, except submitEmpty, which uses a new empty map.
 */
package app.nps

import app.core.Startable
import com.bp.bpmenz.models.BadExperienceFeedbackPage
import com.bp.bpmenz.models.FormNpsPage
import com.bp.bpmenz.models.SurveyResult
import java.util.HashMap

/**-----------------------------------------------------------------------------
 @file:     NpsPresenter.kt
 @brief:    NPS Presenter
 -------------------------------------------------------------------------------*/
class NpsPresenter(private var view: NpsView) : Startable {
    lateinit var mPage: FormNpsPage
    /**
     * The same map instance is handed to the feedback form and wrapped in each SurveyResult.
     */
    private var answers = HashMap<String, String>()
    private var initialSliderValue = -1
    
    private fun getSliderScore(progress: Int): Int {
        // Throws if the page has no slider; for example, progress 37 with maxValue 10 gives
        // round(3.7) = 4.
        val slider = mPage.slider!!
        return Math.round((progress / 100f) * slider.maxValue)
    }
    
    fun onSliderChangeFinished(sliderValue: Int) {
        val score = getSliderScore(sliderValue)
        
        // A score below badExperienceValueLt asks for confirmation first; without that
        // threshold the answers go straight out.
        if (mPage.badExperienceValueLt != null && score < mPage.badExperienceValueLt!!) {
            view.showConfirmationDialog()
        } else {
            // The slider score is already in answers from onSliderChanged, so it is not written
            // again here.
            view.submitResult(SurveyResult(answers))
        }
    }
    
    fun submitEmpty() {
        view.submitResult(SurveyResult(HashMap()))
    }
    
    fun onSliderChanged(progress: Int) {
        val score = getSliderScore(progress).toString()
        view.showSliderValue(score)
        val slider = mPage.slider
        if (slider != null && slider.identifier != null) {
            // The score is stored as a string, and only when the slider has an identifier.
            answers[slider.identifier!!] = score
        }
    }
    
    fun onSliderTrackingStopped(progress: Int, sliderActualMax: Int) {
        // no-op
    }
    
    override fun start() {
        mPage.slider?.let {
            initialSliderValue = it.maxValue - it.minValue
        }
    }
    
    override fun stop() {
    }
    
    fun onCheckboxChanged(set: Boolean) {
        val slider = mPage.checkbox
        if (slider != null && slider.identifierValue != null) {
            // Stored as the string "true" or "false" under the checkbox key.
            answers[slider.identifierValue!!] = set.toString()
        }
        view.setSliderEnabled(set)
    }
    
    fun onCommentRequested() {
        // Throws if the page has no comment section; an existing note is taken from answers, or an
        // empty string if none.
        val comment = mPage.comment!!
        val text = comment.identifier?.let { answers[it] } ?: ""
        view.openNoteEditor(comment.placeholder, text, comment.maxCharacters)
    }
    
    fun onNoteChanged(comment: String) {
        view.setCommentText(comment)
        // The text field is always updated, but the answer is stored only when the comment has an
        // identifier.
        mPage.comment?.identifier?.let { answers[it] = comment }
    }
    
    fun submitAnswers() {
        view.submitResult(SurveyResult(answers))
    }
    
    fun mergeFeedbackResult(result: HashMap<String, String>) {
        // Keys returned by the feedback form overwrite any earlier answers with the same name.
        answers.putAll(result)
        view.submitResult(SurveyResult(answers))
    }
    
    fun onFinishRequested() {
        val feedback = mPage.badExperienceFeedbackPage
        
        // With no feedback page configured, the answers are submitted as they stand.
        if (feedback != null) {
            view.openFeedbackForm(feedback, answers)
        } else {
            view.submitResult(SurveyResult(answers))
        }
    }
}
