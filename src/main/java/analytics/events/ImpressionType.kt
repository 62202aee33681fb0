package analytics.events

/** Where a message impression was recorded. */
enum class ImpressionType {
    IMPRESSION_TYPE_IN_APP_VIEW
}
