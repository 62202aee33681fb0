/*
 * Awaits each job from the owner's submit channel, in arrival order, until the channel closes.
 */
package app.messages

internal class StateSubscriberCoroutine(private val owner: StateHandler) {
    suspend fun run() {
        for (deferred in this.owner.submitChannel) {
            deferred.join()
        }
    }
}
