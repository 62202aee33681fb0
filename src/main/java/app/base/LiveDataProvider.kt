/*
 * Declares one read-only LiveData of nullable Insets for observers.
 */
package app.base

import androidx.core.graphics.Insets
import androidx.lifecycle.LiveData

interface LiveDataProvider {
    val liveData: LiveData<Insets?>
}
