package common

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * A launcher registered for one kind of screen result; R names the result type its callback
 * receives.
 */
class ResultLauncher<R>(private val launcher: ActivityResultLauncher<Intent>) {

    fun launch(intent: Intent) = launcher.launch(intent)
}
