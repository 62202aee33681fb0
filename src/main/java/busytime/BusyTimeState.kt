package busytime

/**
 * Loading state of the busy-time screen: Busy while the account refresh runs, Idle otherwise.
 */
sealed class BusyTimeState {
    object Busy : BusyTimeState()
    object Idle : BusyTimeState()
}
