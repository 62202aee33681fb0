/*
 * A Context that also exposes a class descriptor, as ClassDescriptorContext does.
 */
package typecontext

import fi.ClassDescriptor

internal interface ClassDescriptorProvider : Context {
    val classDescriptor: ClassDescriptor
}
