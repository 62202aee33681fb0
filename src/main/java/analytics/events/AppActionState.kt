package analytics.events

/** Whether a notification action brings the app to the foreground. */
enum class AppActionState {
    ACTION_STATE_FOREGROUND,
    ACTION_STATE_BACKGROUND
}
