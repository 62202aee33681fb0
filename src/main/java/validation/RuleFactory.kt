package validation

/**
 * Email address rule: a local part, one @ and a dotted domain ending in a top-level domain.
 */
class RuleFactory private constructor(private val pattern: Regex) {

    fun validate(value: String): Boolean = pattern.matches(value)

    companion object {
        fun create() = RuleFactory(Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$"))
    }
}
