package app.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and the app's answers from the stand-in) until [condition] holds, at most 20 s. */
fun idleMainLooperUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "waited 20 s for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
