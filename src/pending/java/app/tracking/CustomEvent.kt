/*
 * Represents one tracked custom event and turns it into JSON or rebuilds it from a comma-separated
 * line. The nested Parser is shared through PARSER. It checks the token count and the leading type
 * tag, then fills defaults for blank fields before calling the constructor. equals, hashCode and
 * toString cover all five properties, so two events are equal only when their random ids also
 * match.
 */
package app.tracking

import analytics.events.AnalyticsSource
import app.logging.LogMessages
import app.fentetec.internal.JsonUtils
import org.json.JSONObject
import java.text.ParseException
import java.util.Date
import java.util.UUID

/**
 * Holds the information about a custom event that was tracked.
 */
class CustomEvent(
  /** Identifier of the event */
  val id: UUID = UUID.randomUUID(),
  /** Time when the event occurred */
  val date: Long = Date().time / 1000,
  /** Name of the event */
  val name: String,
  /** Source of the event */
  val source: AnalyticsSource? = null,
  /** Extra event vars */
  val vars: String? = null
) {

  /** Returns the json object representation of this custom event entry */
  fun toJson(): JSONObject {
    // The id is never written here, and date is the epoch-seconds value fixed at construction.
    return JSONObject().apply {
      put("date", date)
      put("name", name)
      source?.let {
        put("source", it.label)
      }
      vars?.let {
        // vars is held as raw text; if JsonUtils.toJsonObject returns null for it, the "vars" key
        // is simply left out.
        val varsJsonObject = JsonUtils.toJsonObject(it)
        if (varsJsonObject != null) {
          put("vars", varsJsonObject)
        }
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CustomEvent) return false

    return (id == other.id
        && date == other.date
        && name == other.name
        && source == other.source
        && vars == other.vars)
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + name.hashCode()
    // Kotlin's hashCode on a null source or vars yields 0, so the nullable fields need no special
    // case.
    result = 31 * result + source.hashCode()
    result = 31 * result + vars.hashCode()
    return result
  }

  override fun toString(): String {
    return LogMessages.newBuilder("CustomEvent(id=").append(id).append(", date=").append(date)
        .append(", name=").append(name).append(", source=").append(source).append(", vars=")
        .append(vars).append(")").toString()
  }

  class Parser {
    fun parse(csv: String): CustomEvent {
      // Kotlin's split keeps trailing empty strings, so "custom,tap,42," gives four tokens with an
      // empty source. A vars value containing a comma adds tokens and is rejected by the count
      // check.
      val tokens = csv.split(Regex(",")).toTypedArray()

      if (tokens.size < 4 || tokens.size > 5) { // max size = 5
        throw ParseException(
            LogMessages.newBuilder("Wrong number of tokens. Found <")
                .append(tokens.size).append("> should be either 4 or 5").toString(), 0)
      }

      val type = tokens[0]
      if ("custom" != type) {
        throw ParseException("First token is not 'custom'", 0)
      }

      val vars = if (tokens.size == 5 && !TokenUtils.isBlankOrNull(tokens[4])) {
        tokens[4]
      } else {
        null
      }

      val sCustomEventSource = TokenUtils.tokenAt(tokens, 3)
      // A blank or "null" source token falls back to SOURCE_ST_MOBILE. A present label that
      // matches no AnalyticsSource yields a null source instead.
      val customEventSource = if (sCustomEventSource != null) {
        AnalyticsSource.values().firstOrNull { it.label == sCustomEventSource }
      } else {
        AnalyticsSource.SOURCE_ST_MOBILE
      }

      return CustomEvent(
          name = tokens[1],
          date = if (TokenUtils.isBlankOrNull(tokens[2])) {
            Date().time / 1000
          } else {
            tokens[2].toLong()
          },
          source = customEventSource,
          vars = vars)
    }
  }

  companion object {
    @JvmField
    val PARSER = Parser()
  }
}
