package core.builtins

import annotations.Annotations
import descriptors.CallableMember
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptors.Visibilities
import impl.SimpleFunctionDescriptorImpl
import names.Name
import resolve.DescriptorUtils
import scopes.FunctionsMemberScope
import storage.StorageManager

// Member scope that supplies the clone() function of its containing class.
class CloneFunctionDescriptor(
    storageManager: StorageManager,
    containingClass: ClassDescriptor,
) : FunctionsMemberScope(storageManager, containingClass) {

    /**
     * Supplies a single function: protected, open clone() with no parameters, returning Any.
     */
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val func = SimpleFunctionDescriptorImpl.create(
            containingClass(),
            Annotations.Companion.empty(),
            cloneName,
            CallableMember.Kind.DECLARATION,
            SourceElement.NONE,
        )
        // There is no extension receiver; the dispatch receiver is the containing class.
        func.initialize(
            null,
            containingClass().receiverParameter(),
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtils.builtInsOf(containingClass()).anyType(),
            Modality.OPEN,
            Visibilities.PROTECTED,
        )
        return listOf(func)
    }

    companion object {
        val cloneName: Name = Name.identifier("clone")
    }
}
