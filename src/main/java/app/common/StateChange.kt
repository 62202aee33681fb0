/*
 * Holds a state value together with the value before it, so listeners can react only when a mapped
 * slice of the state changes.
 */
package app.common

class StateChange<T> private constructor(
  private val previous: T?,
  val current: T
) {
  constructor(value: T) : this(null, value)
  fun <V> notifyIfChanged(
    mapper: T.() -> V,
    consumer: (V) -> Unit
  ) {
    val previous = previous
    val current = current
    // A first value with no previous notifies at once; after that the consumer runs only when the
    // mapped values differ. For example, with mapper count, going from count 1 to count 1 with
    // only the name changed stays silent.
    when {
      previous == current -> Unit
      previous == null -> consumer(current.mapper())
      else -> {
        val previousMapped = previous.mapper()
        val currentMapped = current.mapper()
        if (previousMapped != currentMapped) consumer(currentMapped)
      }
    }
  }

  /**
   * The current value becomes the previous one, so each step compares only adjacent states.
   */
  fun withValue(newValue: T): StateChange<T> = StateChange(current, newValue)
  fun transform(reducer: (T) -> T): StateChange<T> = withValue(reducer(current))
}

/**
 * Replaces the flow's value with the reduced current value, keeping the old one as previous.
 */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<StateChange<T>>.updateReduced(reducer: T.() -> T) {
  value = value.transform { it.reducer() }
}
