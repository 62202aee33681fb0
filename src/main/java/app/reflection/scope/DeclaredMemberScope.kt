/*
 * Looks up a Java class's methods, fields and record components by name, keeping only members that
 * pass the caller's memberFilter. Methods must also fail JavaLoadingKt.isObjectMethodInInterface.
 * The lookup maps are built once in the constructor, so getMethods, getField and getNestedClass
 * read that snapshot. getMethodNames and getFieldNames instead rescan jClass on every call.
 */
package app.reflection.scope

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLoadingKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent

open class DeclaredMemberScope(
    private val jClass: JavaClass,
    private val memberFilter: (JavaMember) -> Boolean
) : MemberScope {
    /**
     * Methods must pass memberFilter and also be excluded when
     * JavaLoadingKt.isObjectMethodInInterface is true.
     */
    private val nonSyntheticMethodFilter: (JavaMethod) -> Boolean = { m -> memberFilter(m) && !JavaLoadingKt.isObjectMethodInInterface(m) }

    private val methodsByName: Map<Name, List<JavaMethod>> =
        jClass.methods.asSequence().filter(nonSyntheticMethodFilter).groupBy { it.name }

    /**
     * associateBy keeps the last field when two fields share a name, so a duplicate collapses to
     * one entry.
     */
    private val fieldsByName: Map<Name, JavaField> =
        jClass.fields.asSequence().filter(memberFilter).associateBy { it.name }

    /**
     * Record components, not nested classes, back getNestedClass and getNestedClassNames, and a
     * repeated name keeps the last component.
     */
    private val nestedClassesByName: Map<Name, JavaRecordComponent> =
        jClass.recordComponents.filter(memberFilter).associateBy { it.name }

    override fun getMethodNames(): Set<Name> {
        // Recomputed from jClass.methods on each call rather than read from methodsByName keys.
        return jClass.methods.asSequence().filter(nonSyntheticMethodFilter)
            .mapTo(mutableSetOf()) { it.name }
    }

    override fun getMethods(name: Name): Collection<JavaMethod> {
        // An unknown name gives an empty list, never null.
        return methodsByName[name].orEmpty()
    }

    override fun getNestedClass(name: Name): JavaRecordComponent? {
        return nestedClassesByName[name]
    }

    override fun getField(name: Name): JavaField? {
        return fieldsByName[name]
    }

    override fun getNestedClassNames(): Set<Name> {
        return nestedClassesByName.keys
    }

    override fun getFieldNames(): Set<Name> {
        return jClass.fields.asSequence().filter(memberFilter).mapTo(mutableSetOf()) { it.name }
    }
}
