/*
 * Accepts an email only when both the RuleFactory validator and Android's email address pattern
 * match it, stopping at the first rule that fails.
 */
package app.common

import android.util.Patterns
import validation.RuleFactory

object EmailValidator {
  private fun interface EmailRule {
    fun matches(emailStr: String): Boolean
  }
  private val validator = RuleFactory.create()
  private val validators = listOf<EmailRule>(
      EmailRule { validator.validate(it) },
      EmailRule { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
  )
  fun isValidEmail(emailString: String) =
      validators.all { it.matches(emailString) }
}
