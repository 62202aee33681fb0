/*
 * Contract for looking up a class's members by name. Methods may share a name, so they come back
 * as a collection, while fields and nested classes resolve to one entry or null. EmptyMemberScope
 * answers every query with nothing.
 */
package app.reflection.scope

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent

interface MemberScope {
    fun getMethodNames(): Set<Name>

    fun getMethods(name: Name): Collection<JavaMethod>

    fun getNestedClass(name: Name): JavaRecordComponent?

    fun getField(name: Name): JavaField?

    fun getNestedClassNames(): Set<Name>

    fun getFieldNames(): Set<Name>

    /**
     * Stateless singleton for a scope with no members: each name set is empty, each single lookup
     * returns null, and getMethods returns an empty list.
     */
    object EmptyMemberScope : MemberScope {
        override fun getMethodNames(): Set<Name> {
            return setOf()
        }

        override fun getNestedClass(name: Name): JavaRecordComponent? {
            return null
        }

        override fun getField(name: Name): JavaField? {
            return null
        }

        override fun getNestedClassNames(): Set<Name> {
            return setOf()
        }

        override fun getFieldNames(): Set<Name> {
            return setOf()
        }

        // Narrows the declared return type from Collection to List.
        override fun getMethods(name: Name): List<JavaMethod> {
            return listOf()
        }
    }
}
