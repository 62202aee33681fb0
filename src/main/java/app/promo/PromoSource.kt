/*
 * Names two promotion sources by their string values; sourceOf maps a deep-link flag to the
 * matching string.
 */
package app.promo

enum class PromoSource(val source: String) {
    DEEPLINK("deeplink"),
    MANUAL("manual");

    companion object {
        fun sourceOf(fromDeepLink: Boolean): String = when (fromDeepLink) {
            true -> DEEPLINK.source
            false -> MANUAL.source
        }
    }
}
