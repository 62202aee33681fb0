/*
 * Ties session tracking to the whole app's foreground and background transitions through
 * ProcessLifecycleOwner. register stores the tracker and subscribes, and it must run before either
 * callback because sessionTracker is lateinit. On stop, a session-end coroutine is launched on the
 * StateHandler scope. On start, an optional device update is launched with backoff and a
 * session-start action is launched. Then the opening notification or the current activity is
 * handled, and onSessionStarted is called.
 */
package com.fentetec.mobile.sdk.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import messages.BuildConfig
import app.messages.DeviceRegistrationHandler
import messages.DeviceUpdateState
import app.messages.RegistrationErrorHandler
import app.messages.RequestRunnable
import app.messages.SessionEndCoroutine
import app.messages.SessionStartAction
import messages.SessionTracker
import app.messages.StateHandler

import requests.launchRunnableWithBackoff

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch

object SessionObserver : DefaultLifecycleObserver {

    lateinit var sessionTracker: SessionTracker

    fun register(sessionTracker: SessionTracker) {
        this.sessionTracker = sessionTracker
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val tracker = sessionTracker
        StateHandler.instance().scope()
            .launch(CoroutineName("session_end"), block = SessionEndCoroutine(tracker, null))
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val tracker = sessionTracker
        // An update is requested only when StateHandler asks for one and DeviceUpdateState holds
        // no current value.
        if (StateHandler.instance().shouldUpdateDevice() && DeviceUpdateState.current.get() == null) {
            launchRunnableWithBackoff(
                StateHandler.instance().scope(),
                "update_device",
                RequestRunnable.UpdateDevice(),
                DeviceRegistrationHandler,
                RegistrationErrorHandler,
                4
            )
        }
        StateHandler.instance().scope()
            .launch(CoroutineName("session_start"), block = SessionStartAction(tracker, null))
        // When the app was opened from a notification, handleActivity is skipped and only a
        // debug-build log line is written.
        if (tracker.openedNotification.get() != null) {
            if (BuildConfig.DEBUG) {
                StateHandler.instance().logger.debug(
                    SessionTracker.TAG,
                    "We came from a notification: ${tracker.openedNotification}"
                )
            }
        } else {
            tracker.handleActivity(tracker.currentActivity?.get())
        }
        tracker.onSessionStarted()
    }
}
