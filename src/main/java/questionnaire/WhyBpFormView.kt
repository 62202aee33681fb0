package questionnaire

import app.base.DebouncedViewModel
import com.bp.bpmenz.models.quavoro.CalnoLorOption
import com.bp.bpmenz.models.quavoro.CalnoLorPage
import com.bp.bpmenz.quavoro.questionnaire.whybp.WhyBPState

/** The "why BP" page: its reasons, and the one chosen (WhyBpViewModelImpl). */
abstract class WhyBpFormView : DebouncedViewModel<WhyBPState>() {
    abstract fun getWhyBpFormPage(): CalnoLorPage.WhyBpFormPage?
    abstract fun selectOption(option: CalnoLorOption?)
}
