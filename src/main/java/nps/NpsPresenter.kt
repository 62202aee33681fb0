/*
 * Runs a multi-page NPS survey. load reads the user and requests the survey, and a loaded survey
 * is shown from page zero. Each page's result is merged into an accumulated SurveyResult before
 * moving to the next page. After the last page, the merged result, tagged with any unique code, is
 * posted under the survey's name. The two nested collectors turn repository Result values into
 * view calls, and currentPage is shared by showPage, onPageResult, onFragmentBack and
 * updateHeader.
 */
package nps

import com.bp.bpmenz.app.data.AccountRemoteRepository
import app.base.PresenterViewModel
import app.base.ViewModelPresenterCompat
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.ConfirmationNpsPage
import com.bp.bpmenz.models.FormNpsPage
import com.bp.bpmenz.models.IntroNpsPage
import com.bp.bpmenz.models.NpsPage
import com.bp.bpmenz.models.Survey
import com.bp.bpmenz.models.SurveyResult
import com.bp.bpmenz.models.SurveyResultWrapper
import com.bp.bpmenz.models.SurveyWrapper
import com.bp.bpmenz.models.account.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import survey.SurveyRepository

class NpsPresenter(val mView: NpsView, private val surveyRepository: SurveyRepository, viewModelProvider:  () -> PresenterViewModel) : ViewModelPresenterCompat(viewModelProvider, mView),
    NpsActions {
    lateinit var mUser: User
    lateinit var mSurvey: Survey
    lateinit var mAllPages: ArrayList<NpsPage>
    private var currentPage = 0
    var surveyResult: SurveyResult? = null
        private set
    private var uniqueCode = ""


    /**
     * On success, calls retry on the view and passes the survey on only if it is non-null, so a
     * success without a survey shows nothing. On failure, logs the error, calls retry and shows
     * the retry control.
     */
    class LoadSurveyCollector(private val presenter: NpsPresenter) : FlowCollector<Result<SurveyWrapper>> {
        override suspend fun emit(value: Result<SurveyWrapper>) {
            if (value.isSuccess) {
                presenter.mView.retry()
                value.getOrNull()?.survey?.let {
                    presenter.onSurveyLoaded(it)
                }
            }
            value.exceptionOrNull()?.let {
                it.printStackTrace()
                presenter.mView.retry()
                presenter.mView.showRetry()
            }
        }
    }

    /**
     * On success, calls retry and shows the thank-you screen through onSubmitted. On failure,
     * calls retry and hands the error to the view.
     */
    class SubmitResultCollector(private val presenter: NpsPresenter) : FlowCollector<Result<BaseResponse>> {
        override suspend fun emit(value: Result<BaseResponse>) {
            if (value.isSuccess) {
                presenter.mView.retry()
                presenter.onSubmitted()
            }
            value.exceptionOrNull()?.let {
                presenter.mView.retry()
                presenter.mView.handleError( it)
            }
        }
    }

    private fun updateHeader(title: String) {
        // Only the form pages, which follow the intro pages, show a "current/total" counter
        if (currentPage >= mSurvey.introPages.size && currentPage < mSurvey.introPages.size + mSurvey.formPages.size) {
            // With 2 intro pages and 5 form pages, currentPage 2 gives "1/5" and currentPage 6
            // gives "5/5". currentPage 7 takes the else branch and clears the counter.
            mView.setProgress(
                String.format(
                    "%d/%d",
                    currentPage - mSurvey.introPages.size + 1,
                    mSurvey.formPages.size
                )
            )
        } else {
            mView.setProgress("")
        }
        mView.setTitle(title)
    }
    /**
     * pageNum must be a valid index into mAllPages. A page of any other type still moves
     * currentPage but changes nothing on screen. The title passed to the view uses the zero-based
     * index.
     */
    fun showPage(pageNum: Int) {
        currentPage = pageNum
        val page = mAllPages[pageNum]
        val pageTitle = "Page $currentPage"
        page.toString()
        if (page is IntroNpsPage) {
            mView.showIntroPage(page, pageTitle)
            updateHeader(page.title)
        } else if (page is FormNpsPage) {
            mView.showFormPage(page, pageTitle)
            updateHeader(page.title)
        } else if (page is ConfirmationNpsPage) {
            mView.showConfirmationPage(page, pageTitle)
            updateHeader(page.title)
        }
    }
    fun onSurveyLoaded(survey: Survey) {
        mSurvey = survey
        mAllPages = survey.allPages
        showPage(0)
    }
    fun submitSurvey() {
        surveyResult?.setUniqueCode(uniqueCode)
        this.mView.hideLoading()
        getViewModelScope().launch {
            val surveyResultWrapper =
                SurveyResultWrapper(surveyResult ?: SurveyResult(hashMapOf()))
            val slug: String = mSurvey.name
            surveyRepository.postSurveyResult(slug, surveyResultWrapper).applyScope().applyHandler().collect(SubmitResultCollector(this@NpsPresenter))
        }
    }
    fun onSubmitted() {
        mView.showThankYou()
    }
    override fun load() {
        // mUser is lateinit, so getUser throws if it is called before this callback has run.
        AppDependencies.instance.localStore.readUser {
            mUser = it
        }
        getViewModelScope().launch {
            surveyRepository.getSurvey("nps-survey").applyHandler().applyScope().collect(LoadSurveyCollector(this@NpsPresenter))
        }
    }

    override fun getUser(): User {
        return mUser
    }
    override fun setUniqueCode(uniqueCode: String?) {
        // A null code keeps the previously stored code.
        if (uniqueCode != null) {
            this.uniqueCode = uniqueCode
        }
    }
    override fun onPageResult(result: SurveyResult) {
        // Later results are merged into the accumulated one rather than replacing it.
        surveyResult = (surveyResult ?: SurveyResult(hashMapOf()))!!.merge(result)
        // With 4 pages, results on pages 0 to 2 advance to the next page, and the result on page 3
        // submits.
        if (currentPage < mAllPages.size - 1) {
            showPage(currentPage + 1)
        } else {
            submitSurvey()
        }
    }
    override fun onFragmentBack(newFragment: TitledFragment) {
        // Steps the index back one page and takes the header title from the fragment being
        // returned to.
        currentPage--
        updateHeader(newFragment.title)
    }

    override fun start() {
    }

    override fun stop() {
    }
}
