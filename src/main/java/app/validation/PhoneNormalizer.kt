/*
 * Removes whitespace, then rewrites a leading 02 to 642 and drops a leading plus, only when the
 * text contains the 642/02 number pattern.
 */
package app.validation

object PhoneNormalizer {

    fun normalize(user: String): String {
        val userInput = user.replace("""\s""".toRegex(), "")
        return if (userInput.contains("""(\+?642|02)(\d{7,9})""".toRegex())) {
            var number = userInput
            if (number.startsWith("02"))
                // "021 234 5678" becomes "0212345678", then "64212345678".
                number = number.replaceFirst("02".toRegex(), "642")

            if (number.startsWith("+"))
                number = number.substring(1)

            number
        } else {
            userInput
        }
    }
}
