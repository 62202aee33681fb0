/*
 * Supplies a class descriptor's scope with one declared function: when the base scope asks for its
 * declared functions, it builds a descriptor for clone(), an open, protected function with no type
 * or value parameters that returns Any and is dispatched on the containing class. The companion
 * holds the shared Name used for that function.
 */
package core.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

// Member scope that supplies the clone() function of its containing class.
class CloneFunctionDescriptor(
    storageManager: StorageManager,
    containingClass: ClassDescriptor,
) : GivenFunctionsMemberScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // Kind DECLARATION with NO_SOURCE and empty annotations marks the function as declared
        // directly in this class, with no source element behind it.
        val func = SimpleFunctionDescriptorImpl.create(
            containingClass,
            AnnotationsImpl(emptyList()),
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE,
        )
        // There is no extension receiver, and the containing class itself is the dispatch
        // receiver. The Any return type comes from the built-ins reachable from that class, and
        // OPEN lets subclasses override it.
        func.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtilsKt.getBuiltIns(containingClass).anyType,
            Modality.OPEN,
            DescriptorVisibilities.PROTECTED,
        )
        return listOf(func)
    }

    companion object {
        val cloneName: Name = Name.identifier("clone")
    }
}
