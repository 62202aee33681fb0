/*
 * A BaseContext for a class, whose descriptor is used only by toString after defaultType.
 */
package typecontext

import fi.ClassDescriptor
import vj.ReceiverType

internal class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: ReceiverType,
    parent: Context?
) : BaseContext(receiverType, parent) {

    override fun toString(): String {
        return "${defaultType}: Ctx { $classDescriptor }"
    }
}
