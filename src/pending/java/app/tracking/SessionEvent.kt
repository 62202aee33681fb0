/*
 * Represents one tracked session event, with a required SessionEventCode and optional notification
 * and message details, and turns it into JSON or rebuilds it from a comma-separated line. The
 * nested Parser is reached through the shared PARSER instance. It checks the token count and the
 * "session" tag, maps each positional token to a field, and supplies defaults for a blank date or
 * value. toJson writes only the non-null optional fields and leaves out the id, while equals,
 * hashCode and toString cover every property, id included.
 */
package app.tracking

import app.logging.LogMessages
import org.json.JSONObject
import java.text.ParseException
import java.util.Date
import java.util.UUID

/**
 * Holds the information about a session event that was tracked.
 */
class SessionEvent(
  /** Identifier of the event */
  val id: UUID = UUID.randomUUID(),
  /** Time when the event occurred */
  val date: Long = Date().time / 1000,
  /** Code of the event */
  val code: SessionEventCode,
  /** Hashcode of the session when the event occurred */
  val sessionHash: String? = null,
  /** Identifier of the notification */
  val notificationId: String? = null,
  /** Action performed on the notification */
  val notificationAction: String? = null,
  /** Identifier of the related message */
  val messageId: String? = null,
  /** Extra information related to the event */
  val value: Long? = null
) {

  /** Returns the json object representation of this session event entry */
  fun toJson(): JSONObject {
    return JSONObject().apply {
      put("date", date)
      // The string held in the code property, such as "1100" for APP_OPEN, is written rather than
      // the enum name.
      put("code", code.code)
      sessionHash?.let { put("session_hash", it) }
      notificationId?.let { put("notification_id", it) }
      notificationAction?.let { put("notification_action", it) }
      messageId?.let { put("message_id", it) }
      value?.let { put("value", it) }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionEvent) return false

    return (id == other.id
        && date == other.date
        && code == other.code
        && sessionHash == other.sessionHash
        && notificationId == other.notificationId
        && notificationAction == other.notificationAction
        && messageId == other.messageId
        && value == other.value)
  }

  /**
   * Null optional fields contribute 0 through Kotlin's nullable hashCode, which agrees with equals
   * treating two nulls as equal.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + code.hashCode()
    result = 31 * result + sessionHash.hashCode()
    result = 31 * result + notificationId.hashCode()
    result = 31 * result + notificationAction.hashCode()
    result = 31 * result + messageId.hashCode()
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String {
    return LogMessages.newBuilder("SessionEvent(id=").append(id).append(", date=").append(date)
        .append(", code=").append(code).append(", session_hash=").append(sessionHash)
        .append(", notification_id=").append(notificationId).append(", notification_action=")
        .append(notificationAction).append(", message_id=").append(messageId).append(", value=")
        .append(value).append(")").toString()
  }

  class Parser {
    fun parse(csv: String): SessionEvent {
      // Trailing empty fields survive split, so an event without notificationAction may end right
      // after the hash (7 tokens) or with a trailing comma (8 tokens).
      val tokens = csv.split(",").toTypedArray()

      if (tokens.size < 7 || tokens.size > 8) { // max size = 8
        throw ParseException(
            LogMessages.newBuilder("Wrong number of tokens. Found <")
                .append(tokens.size).append("> should be 7 or 8").toString(), 0)
      }

      val type = tokens[0]
      if ("session" != type) {
        throw ParseException("First token is not 'session'", 0)
      }

      val sSessionEventCode = TokenUtils.tokenAt(tokens, 1)
      // tokenAt turns a blank or "null" code into null, which matches no enum entry and so also
      // raises the ParseException at offset 1.
      val sessionEventCode = SessionEventCode.values().firstOrNull { it.code == sSessionEventCode }
          ?: throw ParseException("Invalid Session Event Code", 1)

      val date = if (TokenUtils.isBlankOrNull(tokens[2])) {
        Date().time / 1000
      } else {
        tokens[2].toLong()
      }

      // Unlike the constructor's null default, a parsed event always carries a value, since a
      // blank token becomes 0.
      val value = if (TokenUtils.isBlankOrNull(tokens[3])) {
        0L
      } else {
        tokens[3].toLong()
      }

      val messageId = TokenUtils.tokenAt(tokens, 4)

      val notificationId = TokenUtils.tokenAt(tokens, 5)

      // Example: "session,1100,42,,m1,,h1" gives APP_OPEN, date 42, value 0, messageId m1, no
      // notificationId and hash h1. An empty or "null" seventh token fails here.
      val sessionHash = TokenUtils.tokenAt(tokens, 6)
          ?: throw ParseException("Session Hash is missing", 6)

      // With only seven tokens, index 7 is past the end, and tokenAt returns null instead of
      // throwing.
      val notificationAction = TokenUtils.tokenAt(tokens, 7)

      return SessionEvent(
          code = sessionEventCode,
          date = date,
          value = value,
          messageId = messageId,
          notificationId = notificationId,
          sessionHash = sessionHash,
          notificationAction = notificationAction
      )
    }
  }

  companion object {
    @JvmField
    val PARSER = Parser()
  }
}
