package notifications

/** Defaults of the SDK's notification action buttons. */
object ActionDefaults {
    /** No icon: action buttons show their titles. */
    const val ICON = 0
}
