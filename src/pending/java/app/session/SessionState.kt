package app.session

/**
 * States posted by BarcodeViewModel; Empty carries no data.
 */
sealed class SessionState {
    object Empty : SessionState()
}
