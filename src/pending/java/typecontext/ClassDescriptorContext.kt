package typecontext

import fi.ClassDescriptor
import vj.KotlinType

internal open class ClassDescriptorContext(
    final override val classDescriptor: ClassDescriptor,
    root: ClassDescriptorContext?,
) : Context, ClassDescriptorProvider {

    /**
     * The given original context, or this context when none is given.
     */
    private val root = root ?: this

    override val defaultType: KotlinType
        get() = classDescriptor.defaultType

    /**
     * A second reference to the class descriptor.
     */
    private val originalDescriptor = classDescriptor

    /**
     * Equality and hash use only the class descriptor, so contexts with different roots are equal.
     * Any other type of object is never equal.
     */
    override fun equals(other: Any?) =
        classDescriptor == (other as? ClassDescriptorContext)?.classDescriptor

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$defaultType}"
    }


}
