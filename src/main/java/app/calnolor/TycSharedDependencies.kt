package app.calnolor

import com.bp.bpmenz.models.quavoro.CalnoLorPage

/**
 * State shared by the thank-you-coffee form screens: the form pages fetched for the user, whether
 * the user's mobile number is verified (null when not known) and the answers given so far.
 */
class TycSharedDependencies {
    private var form: List<CalnoLorPage>? = null
    private var mobileVerified: Boolean? = null

    /** The answers given so far, by the identifier of the page that asked; sent when the form ends. */
    val answers = LinkedHashMap<String, String>()

    fun setForm(form: List<CalnoLorPage>?) {
        this.form = form
    }

    fun setMobileVerified(mobileVerified: Boolean?) {
        this.mobileVerified = mobileVerified
    }

    fun isMobileVerified(): Boolean = mobileVerified == true

    /** The form's page of the given kind, if the form has one. */
    inline fun <reified P : CalnoLorPage> page(): P? = pages().filterIsInstance<P>().firstOrNull()

    fun pages(): List<CalnoLorPage> = form ?: emptyList()
}
