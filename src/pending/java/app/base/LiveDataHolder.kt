package app.base

import androidx.core.graphics.c_2
import androidx.lifecycle.MutableLiveData

class LiveDataHolder : LiveDataProvider{
    /**
     * Starts with null, so observers receive null until a value is set.
     */
    val backingLiveData: MutableLiveData<c_2?> = MutableLiveData(null)
    override val liveData: MutableLiveData<c_2?> = backingLiveData
}
