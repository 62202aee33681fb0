package app.calnolor

import com.bp.bpmenz.models.quavoro.CalnoLorPage

/**
 * State shared by the thank-you-coffee form screens: the form pages fetched for the user and
 * whether the user's mobile number is verified (null when not known).
 */
class TycSharedDependencies {
    private var form: List<CalnoLorPage>? = null
    private var mobileVerified: Boolean? = null

    fun setForm(form: List<CalnoLorPage>?) {
        this.form = form
    }

    fun setMobileVerified(mobileVerified: Boolean?) {
        this.mobileVerified = mobileVerified
    }
}
