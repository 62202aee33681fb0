/*
 * Drives an in-app feedback screen where the user picks a smiley, then a category, then answers
 * whether the feedback concerns a site, and finally sends it. The feedback form is fetched from
 * the survey repository once the device is online, and its categories are exposed while it is kept
 * for later reads. User choices go into a FormInfo state, while a separate FeedbackAction flow
 * moves through the steps Retry, Close, FeedbackCategorySelected, Submit and ThankYouDialog. The
 * derived flows filter these two states so each UI section reacts only to its own step.
 */
package com.bp.bpmenz.feedback

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.OnlineStateProvider
import app.base.ViewEvent
import app.common.StateChange
import app.common.resource
import app.common.updateReduced
import app.res.DrawableIds
import app.res.StringIds2
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.InAppFeedbackCancelEvent
import com.bp.bpmenz.app.InAppFeedbackSendEvent
import com.bp.bpmenz.app.InAppFeedbackSmileAnalytics
import com.bp.bpmenz.app.InAppFeedbackTagAnalytics
import com.bp.bpmenz.models.FeedbackCategory
import com.bp.bpmenz.models.FeedbackForm
import com.bp.bpmenz.models.UserFeedbackRequest
import dialogs.DialogModel
import feedback.FormInfo
import feedback.Smiley
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.text.DateFormat
import kotlinx.coroutines.launch
import survey.SurveyRepository

/**
 * Online state is delegated to networkViewModel, so onlineState and handler come from that
 * provider.
 */
class FeedbackViewModel(
    private val analytics: AnalyticsManager,
    private val networkViewModel: OnlineStateProvider,
    private val surveyRepository: SurveyRepository,
    private val application: Application
) : ChanneledBaseViewModel<FeedbackEffect>(), OnlineStateProvider by networkViewModel {

    init {
        observeNetworkForForm()
    }
    /**
     * Current step of the flow; it starts at Retry and only the methods below move it forward.
     */
    private val mutableUiState = MutableStateFlow<FeedbackAction>(FeedbackAction.Retry)
    val uiState: StateFlow<FeedbackAction>
        get() = mutableUiState

    /**
     * Null until the form has loaded, so observers can tell loading apart from an empty category
     * list.
     */
    private val mutableCategories = MutableStateFlow<List<FeedbackCategory>?>(null)
    val categories: StateFlow<List<FeedbackCategory>?>
        get() = mutableCategories

    /**
     * Assigned only when a form loads successfully; selectCategory and onSendClicked read it, so
     * the form must have loaded before they run.
     */
    private lateinit var feedbackForm: FeedbackForm
    var formLoading: Boolean = false

    private val mutableState = MutableStateFlow(StateChange(FormInfo()))
    val state: StateFlow<StateChange<FormInfo>>
        get() = mutableState

    /**
     * Nulls are dropped, so this emits nothing until the first pick, and distinctUntilChanged
     * hides edits to other FormInfo fields.
     */
    val smiley: Flow<Smiley> get() = state.map { it.current.selectedSmiley }.filterNotNull().distinctUntilChanged()
    val selectedCategory: Flow<FeedbackCategory?> get() = state.map { it.current.selectedFeedbackCategory }.distinctUntilChanged()
    val relatedSelection: Flow<Boolean?> get() = state.map { it.current.isFeedbackRelatedToSite }.distinctUntilChanged()
    /**
     * Emits only while the step is FeedbackCategorySelected, which carries the form's site
     * (possibly null).
     */
    private val categorySelected get() = uiState.filterIsInstance<FeedbackAction.FeedbackCategorySelected>()
    val showHighlightTags: Flow<FeedbackAction> get() = uiState.filter { it is FeedbackAction.Close }
    /**
     * Gives the site name with its timestamp in the default locale's date-time format, or null
     * when the form has no site.
     */
    val showRelatedSectionIfAny: Flow<Pair<String, String>?>
        get() = categorySelected.map { it.feedbackSite?.let { site -> site.siteName to DateFormat.getDateTimeInstance().format(site.timestamp) } }
    val awaitShowRelated: Flow<Boolean> get() = categorySelected.map { it.feedbackSite != null }
    val showComments: Flow<FeedbackAction> get() = categorySelected
    val awaitScrollEvents: Flow<FeedbackAction> get() = uiState.filter { it is FeedbackAction.Submit }
    /**
     * The cast holds because onSendClicked builds the only ThankYouDialog here with a
     * DialogModel.Basic.
     */
    val closeState: Flow<DialogModel.Basic> get() = uiState.filterIsInstance<FeedbackAction.ThankYouDialog>().map { it.dialogModel as DialogModel.Basic }
    /** Tags stay clickable until the feedback has been sent; told again when new tags (categories) arrive. */
    val disableSelection: Flow<Boolean> get() = combine(uiState, categories) { state, _ -> state !is FeedbackAction.ThankYouDialog }
    val isOffline: Flow<Boolean> get() = onlineState.map { !it }

    /**
     * Maps the three smileys to analytics labels, for example Smiley.Two logs "ok".
     */
    private fun smileyEvent(smiley: Smiley)  = InAppFeedbackSmileAnalytics.smileFeedbackEvent(
        when (smiley) {
            Smiley.One -> "bad"
            Smiley.Two -> "ok"
            Smiley.Three -> "excellent"
        }
    )

    /**
     * Returns the localized text sent to the server, or "unknown" when no smiley has been picked.
     */
    private fun getSmileyText(smiley: Smiley?) = when (smiley) {
        Smiley.One -> {
            application.resources.getString(StringIds2.feedback_face_api_text_1)
        }

        Smiley.Two -> {
            application.resources.getString(StringIds2.feedback_face_api_text_2)
        }

        Smiley.Three -> {
            application.resources.getString(StringIds2.feedback_face_api_text_3)
        }

        else -> "unknown"
    }
    fun onSmileySelected(smiley: Smiley) {
        analytics.logEvent(smileyEvent(smiley))
        mutableState.updateReduced {
            copy(selectedSmiley = smiley)
        }

        // compareAndSet moves the step forward only from Retry, so picking another smiley later
        // keeps the current step.
        mutableUiState.compareAndSet(FeedbackAction.Retry, FeedbackAction.Close)
    }

    fun selectCategory(category: FeedbackCategory) {
        analytics.logEvent(InAppFeedbackTagAnalytics.tagFeedbackEvent(category.key))
        mutableState.updateReduced {
            copy(selectedFeedbackCategory = category)
        }
        // The site argument is read from feedbackForm before the compare, and the step advances
        // only from Close, so a second category pick just updates the state.
        mutableUiState.compareAndSet(
            FeedbackAction.Close,
            FeedbackAction.FeedbackCategorySelected(feedbackForm.feedbackSite)
        )
    }

    /**
     * Any step other than Submit is replaced by Submit, so awaitScrollEvents fires when the
     * related question is first answered.
     */
    fun setRelated(isRelated: Boolean) {
        if (mutableUiState.value !is FeedbackAction.Submit) {
            mutableUiState.value = FeedbackAction.Submit
        }

        mutableState.updateReduced {
            copy(isFeedbackRelatedToSite = isRelated)
        }
    }

    fun onBackPressed() {
        analytics.logEvent(InAppFeedbackCancelEvent)
    }
    /**
     * The fetch is started through the provider's handler only when online; on success it stores
     * the form and publishes its categories, and on failure it sends a ShowErrorEvent.
     */
    private fun observeNetworkForForm() {
        handler.runWhenOnline {
            viewModelScope.launch {
                surveyRepository.getFeedbackForm().withDefLoadingHandler().withDefExceptionHandler().collect { result ->
                    result.onSuccess { wrapper ->
                        formLoading = false
                        feedbackForm = wrapper.feedbackForm
                        mutableCategories.value = wrapper.feedbackForm.categories
                    }

                    result.exceptionOrNull()?.let { throwable ->
                        sendViewEvent(ViewEvent.ShowErrorEvent(throwable))
                    }
                }
            }
        }
    }
    /**
     * The send event is logged even when nothing is posted.
     */
    fun onSendClicked() {
        analytics.logEvent(InAppFeedbackSendEvent)
        val state = state.value.current
        // With no category chosen there is nothing to send, so the method returns before any
        // request.
        val category = state.selectedFeedbackCategory ?: return

        viewModelScope.launch {
            // The site id is included only when the user answered yes; a null answer counts as no.
            surveyRepository.postFeedback(
                UserFeedbackRequest.Wrapper(
                    UserFeedbackRequest(
                        getSmileyText(state.selectedSmiley),
                        category.key,
                        state.isContactPermitted,
                        if (state.isFeedbackRelatedToSite == true) feedbackForm.feedbackSite?.siteId else null,
                        state.note
                    )
                )
            ).withDefExceptionHandler().withDefLoadingHandler().collect { result ->
                result.onSuccess {
                    // On success the thank-you dialog cannot be cancelled, so its button is the
                    // only way to emit FeedbackEffect.Closed.
                    mutableUiState.value = FeedbackAction.ThankYouDialog(
                        DialogModel.Basic(
                            title = StringIds2.feedback_sent_title.resource,
                            message = StringIds2.feedback_sent_message.resource,
                            DrawableIds.feedback_sent_icon,
                            positiveButton = DialogModel.ButtonSpec(
                                text = StringIds2.feedback_sent_button.resource,
                                onClick = {
                                    sendEvent(FeedbackEffect.Closed)
                                    true
                                }),
                            cancelable = false
                        )
                    )
                }

                result.exceptionOrNull()?.let { throwable ->
                    sendViewEvent(ViewEvent.ShowErrorEvent(throwable))
                }
            }
        }
    }

    /**
     * Lets the screen apply reducers to fields that have no dedicated method here, such as the
     * note or contact permission.
     */
    fun updateState(reducer: FormInfo.() -> FormInfo) {
        mutableState.updateReduced(reducer)
    }
}
