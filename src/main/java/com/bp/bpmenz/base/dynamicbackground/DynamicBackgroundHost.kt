/*
 * Shared contract and logic for screens whose background is picked from a map of bitmaps keyed by
 * BackgroundImage. A host observes its own lifecycle: on create it observes the view model's
 * LiveData and draws the bitmap for its key, and on start it may ask for a refresh. The last
 * refresh time sits in the companion object, so every host in the process shares one throttle.
 */
package com.bp.bpmenz.base.dynamicbackground

import android.graphics.Bitmap
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.theme.BackgroundImage

interface DynamicBackgroundHost: LifecycleObserver {

    fun applyBackground(background: Bitmap)
    fun getBackgroundKey(): BackgroundImage
    val hostActivity: AppCompatActivity
    val dynamicBackgroundViewModel: DynamicBackgroundViewModel

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeDynamicBackground()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun refreshIfNeeded()

    object DynamicBackgroundHelper {

        fun registerLifecycleObserver(host: DynamicBackgroundHost) {
            host.hostActivity.lifecycle.addObserver(host)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun observeDynamicBackground(host: DynamicBackgroundHost) {
            // With the activity as owner, each emitted map reaches the observer only while the
            // activity is started, and the observer is dropped when it is destroyed.
            host.dynamicBackgroundViewModel.backgrounds.observe(host.hostActivity,
                Observer { backgrounds ->
                    applyBackgroundFromMap(backgrounds, host)
                }
            )
        }

        // 5 * 60 * 1000 is 300000 ms. If lastRefreshTime is 1000000, the next host to start
        // refreshes only once the clock passes 1300000. The value -1 means no host has refreshed
        // yet.
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun refreshIfNeeded(host: DynamicBackgroundHost) {
            // Refreshes at most once every five minutes across all hosts
            if (DynamicBackgroundHost.lastRefreshTime == -1L || System.currentTimeMillis() > DynamicBackgroundHost.lastRefreshTime + 5 * 60 * 1000) {
                DynamicBackgroundHost.lastRefreshTime = System.currentTimeMillis()
                host.dynamicBackgroundViewModel.refreshBackgrounds()
            }
        }

        fun getScreenDensity(host: DynamicBackgroundHost): Int {
            val metrics = DisplayMetrics()
            host.hostActivity.windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.densityDpi
        }

        // A null map or a missing key leaves the current background in place.
        private fun applyBackgroundFromMap(map: Map<BackgroundImage, Bitmap>?, host: DynamicBackgroundHost) {
            if (map != null) {
                val background = map[host.getBackgroundKey()]

                background?.let { host.applyBackground(it) }
            }
        }
    }

    companion object {
        var lastRefreshTime = -1L
    }
}
