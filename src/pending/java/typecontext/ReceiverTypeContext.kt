package typecontext

import vj.ReceiverType

/**
 * A Context that also exposes the receiver type it holds.
 */
internal interface ReceiverTypeContext : Context {
    val receiverType: ReceiverType
}
