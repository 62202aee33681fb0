package notifications

import app.messages.RequestRunnable
import app.messages.StateHandler
import com.fentetec.mobile.sdk.MessageStream

suspend fun MessageStream.getUnreadMessageCountResult(): Result<Int> {
    // Creates the shared handler on first use. The check and the assignment are separate steps, so
    // they are not atomic.
    if (StateHandler.instance == null) {
        StateHandler.instance = StateHandler()
    }
    return StateHandler.instance!!.submit(RequestRunnable.GetMessageUnreadCountRunnable())
}
