/*
 * A BaseContext tied to a declaration descriptor, which stays public and appears in toString.
 */
package typecontext

import fi.DeclarationDescriptor
import vj.ReceiverType

internal class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: ReceiverType,
    parent: Context?
) : BaseContext(receiverType, parent) {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
