package app.reflection.scope

import ej.f_2
import vi.g_2
import vi.n_2
import vi.p_2
import vi.q_2
import vi.r_2
import vi.w_2

open class DeclaredMemberScope(
    private val jClass: g_2,
    private val memberFilter: (q_2) -> Boolean
) : MemberScope {
    /**
     * Methods must pass memberFilter and also be excluded when p_2.c is true.
     */
    private val nonSyntheticMethodFilter: (r_2) -> Boolean = { m -> memberFilter(m) && !p_2.c(m) }

    /**
     * Built once at construction; grouping keeps every overload under one name.
     */
    private val methodsByName: Map<f_2, List<r_2>> =
        jClass.V().asSequence().filter(nonSyntheticMethodFilter).groupBy { it.a() }

    /**
     * associateBy keeps only the last field when two share a name.
     */
    private val fieldsByName: Map<f_2, n_2> =
        jClass.K().asSequence().filter(memberFilter).associateBy { it.a() }

    private val nestedClassesByName: Map<f_2, w_2> =
        jClass.q().filter(memberFilter).associateBy { it.a() }

    override fun getMethodNames(): Set<f_2> {
        // Recomputed from V() on each call rather than read from methodsByName keys.
        return jClass.V().asSequence().filter(nonSyntheticMethodFilter)
            .mapTo(mutableSetOf()) { it.a() }
    }

    override fun getMethods(name: f_2): Collection<r_2> {
        // An unknown name gives an empty list, never null.
        return methodsByName[name].orEmpty()
    }

    override fun getNestedClass(name: f_2): w_2? {
        return nestedClassesByName[name]
    }

    override fun getField(name: f_2): n_2? {
        return fieldsByName[name]
    }

    override fun getNestedClassNames(): Set<f_2> {
        return nestedClassesByName.keys
    }

    override fun getFieldNames(): Set<f_2> {
        return jClass.K().asSequence().filter(memberFilter).mapTo(mutableSetOf()) { it.a() }
    }
}
