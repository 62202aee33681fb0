package form.landing

import android.text.SpannedString
import androidx.lifecycle.ViewModel
import app.calnolor.TycSharedDependencies
import app.common.SingleLiveEvent
import app.format.MarkupRenderer
import com.bp.bpmenz.models.quavoro.CalnoLorPage

/**
 * The thank-you-coffee landing page: its texts, and where its button leads.
 */
class LandingFormController(
    private val shared: TycSharedDependencies,
    private val renderer: MarkupRenderer
) : ViewModel() {

    val navigation = SingleLiveEvent<FormRoute>()

    val landingPage: CalnoLorPage.LandingFormPage? get() = shared.page()

    /** The page's description with its markup applied. */
    val formText: SpannedString? get() = landingPage?.data?.description?.let(renderer::render)

    fun navigateNext() {
        navigation.value = if (shared.isMobileVerified()) FormRoute.ContinueRoute else FormRoute.SkipRoute
    }
}
