/*
 * Same dynamic-background wiring as BaseDynamicBackgroundActivity, built on
 * BasePermissionActivity. Registering itself in onCreate makes the ON_CREATE method observe the
 * view model's bitmaps, and the ON_START method makes a throttled refresh request.
 */
package com.bp.bpmenz.base.dynamicbackground

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import app.permissions.BasePermissionActivity

abstract class BaseDynamicBackgroundPermissionsActivity : BasePermissionActivity(), DynamicBackgroundHost {

    open val screenDensity: Int
        get() = DynamicBackgroundHost.DynamicBackgroundHelper.getScreenDensity(this)

    override val hostActivity: AppCompatActivity = this

    /**
     * Created lazily on first access, so screenDensity is read from the window at that moment; an
     * open override of screenDensity changes the density passed to the factory.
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
