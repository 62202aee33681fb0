/*
 * Text that is either a literal or a string resource, resolved against a Context only when it is
 * shown.
 */
package app.common

import android.content.Context

sealed class TextSource {
  abstract fun resolveText(ctx: Context) : CharSequence

  data class Literal(val literal: CharSequence) : TextSource() {
    override fun resolveText(ctx: Context) = literal
    override fun toString() = "Literal(literal=$literal)"
  }
  data class Resource(val resourceId: Int, val args: List<Any> = emptyList()) : TextSource() {
    /**
     * Without args, getText keeps styled text; with args, getString formats a plain string.
     * resolve turns either result into a String.
     */
    override fun resolveText(ctx: Context) = when {
      args.isEmpty() -> ctx.getText(resourceId)
      else -> ctx.getString(resourceId, *args.toTypedArray())
    }
  }
  fun resolve(ctx: Context) = resolveText(ctx).toString()
}
