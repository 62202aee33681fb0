/*
 * Products, each with the key payment methods are matched against.
 */
package app.payment.flow

enum class ProductType(val key: String) {
    CarWash("car_wash")
}
