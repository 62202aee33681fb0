/*
 * Holds one insets LiveData, initially null; both properties return that same object.
 */
package app.base

import androidx.core.graphics.Insets
import androidx.lifecycle.MutableLiveData

class LiveDataHolder : LiveDataProvider{
    val backingLiveData: MutableLiveData<Insets?> = MutableLiveData(null)
    override val liveData: MutableLiveData<Insets?> = backingLiveData
}
