package app.tracking

import android.text.TextUtils

/**
 * Utility functions for tokens
 */
internal object TokenUtils {

  /**
   * Returns the token at a certain position, if it is present, otherwise null
   *
   * @param tokens the tokens
   * @param i the position where its expected to find the token
   * @return the token at i position, or null if not in the array, empty or "null"
   */
  fun tokenAt(tokens: Array<String>, i: Int): String? {
    // The bounds check comes first, so an index past the end returns null instead of throwing.
    return if (i < tokens.size
        && !TextUtils.isEmpty(tokens[i]) && "null" != tokens[i]) {
      tokens[i]
    } else {
      null
    }
  }

  /**
   * Returns true if the passed token is empty or equals a null string
   *
   * @param token the token to check
   * @return true if is empty or null
   */
  fun isBlankOrNull(token: String?): Boolean {
    // Only the literal "null" and empty strings count; whitespace-only tokens do not.
    return TextUtils.isEmpty(token) || "null" == token
  }
}
