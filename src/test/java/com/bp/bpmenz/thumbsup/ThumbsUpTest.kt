/*
 * Signs in, opens the thumbs-up screen and clicks the view showing the not-registered message. It
 * then waits until the backend holds a thumbs_up registration for the user and the screen shows
 * the registered title.
 */
package com.bp.bpmenz.thumbsup

import app.testing.BackendSession
import app.testing.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Thumbs-up registration from its screen: the backend records it and the screen says so. */
@RunWith(RobolectricTestRunner::class)
class ThumbsUpTest {

    @Test
    fun registeringRecordsTheFeatureAndShowsItRegistered() = BackendSession().use { session ->
        session.signIn()
        val screen = Robolectric.buildActivity(ThumbsUpActivity::class.java,
            ThumbsUpActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        Screens.click(screen.window.decorView, screen.getString(app.res.StringIds.notRegisteredMessage))

        Screens.await("registration") { session.backend.account.featureRegistration(session.userId, "thumbs_up") }
        val registered = screen.getString(app.res.StringIds.registeredTitle)
        // await returns once the lambda gives non-null, and takeIf yields the screen's texts only
        // when they include the title.
        Screens.await("registered state") { Screens.texts(screen.window.decorView).takeIf { registered in it } }
        assertTrue(Screens.texts(screen.window.decorView).contains(registered))
    }
}
