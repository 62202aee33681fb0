package app.messages

/** The SDK's state holder: most of the SDK's files call [StateHandler] FentetecMobile2. */
internal typealias FentetecMobile2 = StateHandler
