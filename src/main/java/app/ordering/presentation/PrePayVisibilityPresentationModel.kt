/*
 * Two flags: whether pre-pay is shown and whether it is enabled.
 */
package app.ordering.presentation

data class PrePayVisibilityPresentationModel(
    val showPrePay: Boolean,
    val prePayEnabled: Boolean
)
