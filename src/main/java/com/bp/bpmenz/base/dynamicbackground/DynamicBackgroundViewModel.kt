/*
 * Holds background bitmaps by BackgroundImage key behind a read-only LiveData that only this class
 * can write. The nested factory passes the screen density into the constructor.
 */
package com.bp.bpmenz.base.dynamicbackground

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.theme.BackgroundImage

class DynamicBackgroundViewModel(private val screenDensity: Int): ViewModel() {

    private val mutableBackgrounds: MutableLiveData<Map<BackgroundImage, Bitmap>> = MutableLiveData()

    val backgrounds: LiveData<Map<BackgroundImage, Bitmap>> = mutableBackgrounds

    class DynamicBackgroundViewModelFactory(private val screenDensity: Int): ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast; it holds only when the provider asks for DynamicBackgroundViewModel.
            return DynamicBackgroundViewModel(screenDensity) as T
        }
    }

    fun refreshBackgrounds() {
    }
}
