/*
 * Base activity that acts as its own DynamicBackgroundHost. onCreate registers it as an observer
 * of its own lifecycle, so the annotated methods subscribe to the view model's bitmap map on
 * ON_CREATE and may refresh it on ON_START, all through DynamicBackgroundHelper.
 */
package com.bp.bpmenz.base.dynamicbackground

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity

abstract class BaseDynamicBackgroundActivity : BaseActivity(), DynamicBackgroundHost {

    override val hostActivity: AppCompatActivity = this

    open val screenDensity: Int
        get() = DynamicBackgroundHost.DynamicBackgroundHelper.getScreenDensity(this)

    /**
     * The factory's density is used only when ViewModelProvider first creates the model for this
     * activity; a retained instance keeps its earlier density.
     */
    override val dynamicBackgroundViewModel: DynamicBackgroundViewModel by lazy {
        val factory = DynamicBackgroundViewModel.DynamicBackgroundViewModelFactory(screenDensity)
        ViewModelProvider(this, factory)[DynamicBackgroundViewModel::class.java]
    }

    open fun setupDynamicBackground() {
        DynamicBackgroundHost.DynamicBackgroundHelper.registerLifecycleObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun observeDynamicBackground() {
        DynamicBackgroundHost.DynamicBackgroundHelper.observeDynamicBackground(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun refreshIfNeeded() {
        DynamicBackgroundHost.DynamicBackgroundHelper.refreshIfNeeded(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDynamicBackground()
    }
}
