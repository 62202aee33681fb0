package postcode

import app.base.UiEvent

/** Where the postcode page leads. */
sealed class PostcodeDestination : UiEvent {
    object ContinueDestination : PostcodeDestination()
}
