package com.bp.bpmenz.models

/**
 * Closed set of four travel modes, each carrying a lowercase string value. equals first requires
 * the same object class, then compares the values ignoring case.
 */
sealed class TravelMode(open val value: String) {
  object Driving : TravelMode("driving")
  object Walking : TravelMode("walking")
  object Transit : TravelMode("transit")
  object Bicycling : TravelMode("bicycling")

  override fun equals(other: Any?): Boolean {
    if ( this === other) return true
    if (other?.javaClass != javaClass) return false
    other as TravelMode
    if (value.equals(other.value, true)) return true
    return false
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }
}
