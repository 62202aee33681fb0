/*
 * Parses timestamp strings in a fixed ISO-like pattern and formats Date values into display
 * strings. daysFromToday formats the current time in the same pattern that daysBetween parses, so
 * both strings go through one parser. On a ParseException each method prints the stack trace and
 * returns a fallback: -1, an empty string or the unchanged input.
 */
package app.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object DateUtils {
  /**
   * Returns whole days between the two instants, always non-negative and truncated: inputs 36
   * hours apart give 129600000 / 86400000 = 1. Either string empty gives 0, and a parse failure
   * gives -1.
   */
  fun daysBetween(dateString1: String, dateString2: String): Int {
    return if (dateString1.isNotEmpty() && dateString2.isNotEmpty()) {
      val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", java.util.Locale.US)
      try {
        val date1 = sdf.parse(dateString1) as Date
        val date2 = sdf.parse(dateString2) as Date
        (abs(date1.time - date2.time) / (1000 * 60 * 60 * 24)).toInt()
      } catch (e: ParseException) {
        e.printStackTrace()
        -1
      }
    } else 0
  }

  fun daysFromToday(dateString1: String): Int {
    // The current time is formatted in the same pattern daysBetween parses, so it reads back
    // without a ParseException.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ", java.util.Locale.US)
    val currentTime: String = sdf.format(Calendar.getInstance().time)
    return daysBetween(dateString1, currentTime)
  }

  fun dayOfWeek(): Int {
    val calendar = Calendar.getInstance()
    calendar.time = Date()
    // Calendar.SUNDAY is 1, so this yields 0 for Sunday through 6 for Saturday.
    return calendar[Calendar.DAY_OF_WEEK] - 1
  }

  fun formatDate(date: Date): String {
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
  }

  fun formatTime(date: Date): String {
    return SimpleDateFormat("h:mma, dd MMM yyyy", Locale.getDefault()).format(date)
  }

  fun formatShortDate(input: String?): String {
    val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
    try {
      // A null input returns an empty string straight away.
      val date = input?.let { inFormat.parse(it) } ?: return ""
      return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    return ""
  }

  fun toLocalTime12(input: String): String = input.let { boughtDate ->
    val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
    inFormat.timeZone = TimeZone.getTimeZone("UTC")
    val outFormat = SimpleDateFormat("h:mma", Locale.US)
    try {
      val date = inFormat.parse(boughtDate) as Date
      outFormat.timeZone = TimeZone.getDefault()
      // Output uses the device time zone and is lowercased, for example "3:05pm".
      outFormat.format(date).toLowerCase(Locale.getDefault())
    } catch (e: ParseException) {
      e.printStackTrace()
      // On a parse failure the input is returned unchanged.
      boughtDate
    }
  }
}
