/*
 * Reads the favourite order page from the shared dependencies on every access, stores the chosen
 * option's value in the shared answers under the page identifier, and emits ToPostcode once an
 * answer exists for that page. selectOption both records the answer and tries to navigate, so one
 * tap is enough.
 */
package coffee

import androidx.lifecycle.ViewModel
import app.calnolor.TycSharedDependencies
import app.common.SingleLiveEvent
import com.bp.bpmenz.models.quavoro.CalnoLorOption
import com.bp.bpmenz.models.quavoro.CalnoLorPage

/**
 * The favourite order page: the drink chosen becomes the page's answer, then the postcode follows.
 */
class CoffeeOrderModel(private val shared: TycSharedDependencies) : ViewModel() {

    val navigation = SingleLiveEvent<CoffeeOrderEvent>()

    val favouriteOrderPage: CalnoLorPage.FavouriteOrderFormPage? get() = shared.page()

    fun getFormPage(): CalnoLorPage.FavouriteOrderFormPage? = favouriteOrderPage

    fun selectOption(option: CalnoLorOption?) {
        val page = favouriteOrderPage ?: return
        // A page without an identifier uses the "page_2" key, the same one onFormActionClick
        // checks. A null option stores nothing but still tries to navigate, which moves on only if
        // an answer was stored earlier.
        option?.let { shared.answers[page.identifier ?: "page_2"] = it.value }
        onFormActionClick()
    }

    fun onFormActionClick() {
        // Navigation happens only when the page exists and already holds an answer; a missing page
        // compares as not true.
        if (favouriteOrderPage?.let { shared.answers.containsKey(it.identifier ?: "page_2") } == true) {
            navigation.value = CoffeeOrderEvent.ToPostcode
        }
    }
}
