/*
 * Four retention choices, ordered from ONE_HOUR up to FOREVER.
 */
package logging.retention

enum class RetentionPeriod {
    ONE_HOUR, ONE_DAY, ONE_WEEK, FOREVER
}
