package coffee

/** Where the favourite order page leads. */
sealed class CoffeeOrderEvent {
    object ToPostcode : CoffeeOrderEvent()
}
