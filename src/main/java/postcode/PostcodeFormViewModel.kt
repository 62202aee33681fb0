/*
 * postcodeInput drives everything: isValid maps it through isPostcode and isInvalid negates that,
 * so both follow each edit. submit checks the text itself, so bad or null text stores nothing and
 * sends no event; skip sends the same ContinueDestination but stores nothing.
 */
package postcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.DebouncedViewModel
import app.calnolor.TycSharedDependencies
import com.bp.bpmenz.models.quavoro.CalnoLorPage

/**
 * The postcode page: a postcode of four digits becomes the page's answer; the page can be skipped.
 */
class PostcodeFormViewModel(private val shared: TycSharedDependencies) : DebouncedViewModel<PostcodeDestination>() {

    val postcodeInput = MutableLiveData("")

    @get:JvmName("getIsValid")
    val isValid: LiveData<Boolean> = postcodeInput.map { isPostcode(it) }

    @get:JvmName("getIsInvalid")
    val isInvalid: LiveData<Boolean> = isValid.map { !it }

    val page: CalnoLorPage.PostcodeFormPage? get() = shared.page()

    fun submit() {
        val postcode = postcodeInput.value.orEmpty()
        if (!isPostcode(postcode)) return
        // The answer is keyed by the page identifier, or by "page_3" when shared.page() gives no
        // page.
        shared.answers[page?.identifier ?: "page_3"] = postcode
        sendEvent(PostcodeDestination.ContinueDestination)
    }

    fun skip() = sendEvent(PostcodeDestination.ContinueDestination)

    companion object {
        /** A New Zealand postcode: four digits. */
        fun isPostcode(text: String?) = text != null && text.length == 4 && text.all(Char::isDigit)
    }
}
