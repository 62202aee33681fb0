/*
 * Checks strings over a 22-character alphabet with a Luhn-style mod-22 checksum that doubles the
 * value of every second character.
 */
package app.util.checksum

import java.util.Locale

object ChecksumValidator {
    private const val ALPHABET = "346789BCDFGHJKMPRTVWXY"
    private val ALPHABET_LENGTH = ALPHABET.length
    fun isValid(input: String): Boolean {
        // Lowercase input passes because this check runs on the uppercased string.
        if (input.isEmpty() || !input.uppercase(Locale.getDefault()).all { ch -> ch in ALPHABET }) return false
        val checksum = input.uppercase(Locale.getDefault())
            .trim().toList().map { ch -> ALPHABET.indexOf(ch) }.reduceIndexed { index, sum, ch ->
                return@reduceIndexed when (index % 2 == 0) {
                    true -> ch.plus(sum)
                    // Doubling wraps mod 22 and adds ch/11 as a carry, so value 12 gives
                    // 24%22+1=3.
                    false -> sum.plus((ch.times(2) % ALPHABET_LENGTH) + (ch / (ALPHABET_LENGTH / 2)))
                }
            }
        // An empty input is rejected above, since reduceIndexed throws on an empty list.
        return checksum % ALPHABET_LENGTH == 0
    }
}
