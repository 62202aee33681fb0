/*
 * Extension that is true exactly when the receiver's j() returns null.
 */
package app.reflection.scope

import fi.t0_2

internal fun t0_2.hasNoContainingClass(): Boolean {
    return j() == null
}
