package com.bp.bpmenz.models.alnolio.ordering

/**
 * Being sealed, its subclasses must be declared in this same package and module.
 */
sealed class DisplayableCustomisation {
}
