package form.landing

/**
 * Where the landing page leads: to the mobile number first ([SkipRoute]), or, with a verified
 * number, straight on to the questions ([ContinueRoute]).
 */
sealed class FormRoute {
    object SkipRoute : FormRoute()
    object ContinueRoute : FormRoute()
}
