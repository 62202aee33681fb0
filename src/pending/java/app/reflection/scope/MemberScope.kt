package app.reflection.scope

import ej.f_2
import vi.n_2
import vi.r_2
import vi.w_2

interface MemberScope {
    fun getMethodNames(): Set<f_2>

    fun getMethods(name: f_2): Collection<r_2>

    fun getNestedClass(name: f_2): w_2?

    fun getField(name: f_2): n_2?

    fun getNestedClassNames(): Set<f_2>

    fun getFieldNames(): Set<f_2>

    /**
     * Scope with no members: every lookup gives an empty set or list, or null.
     */
    object EmptyMemberScope : MemberScope {
        override fun getMethodNames(): Set<f_2> {
            return setOf()
        }

        override fun getNestedClass(name: f_2): w_2? {
            return null
        }

        override fun getField(name: f_2): n_2? {
            return null
        }

        override fun getNestedClassNames(): Set<f_2> {
            return setOf()
        }

        override fun getFieldNames(): Set<f_2> {
            return setOf()
        }

        override fun getMethods(name: f_2): List<r_2> {
            return listOf()
        }
    }
}
