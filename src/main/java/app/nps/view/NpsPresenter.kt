/*
 * Stores the bound page and passes its fields to the view. bindPage must run before openLink or
 * title. submitResult sends the answers map wrapped in a SurveyResult.
 */
package app.nps.view

import app.core.Startable
import com.bp.bpmenz.models.IntroNpsPage
import com.bp.bpmenz.models.SurveyResult

class NpsPresenter(private val mView: NpsView): Startable {
    override fun start() {
    }

    override fun stop() {
    }

    lateinit var mPage: IntroNpsPage
    private val answers = HashMap<String, String>()

    fun submitResult() {
        mView.submitSurvey(SurveyResult(answers))
    }

    fun bindPage(page: IntroNpsPage) {
        this.mPage = page
        mView.showDescription(this.mPage.description)
        mView.showSubtitle(this.mPage.continueText)
        // The headline is shown only when the page has a link.
        this.mPage.link?.let { mView.showHeadline(it.text) }
    }

    fun openLink() {
        mView.openUrl(mPage.link!!.url)
    }
}
