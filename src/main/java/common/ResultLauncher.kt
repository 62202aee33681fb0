package common

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

/**
 * A launcher registered for one kind of screen result; R names the result type its callback
 * receives. Registration happens at construction, so it must be built before the caller is
 * created. Each launch builds its intent from intentFactory and hands the parsed result (null when
 * cancelled) to the callback given to that launch.
 */
class ResultLauncher<out R>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Intent, out R?>,
    private val intentFactory: () -> Intent
) {
    private var callback: ((R?) -> Unit)? = null

    private val launcher = caller.registerForActivityResult(contract) { result ->
        callback?.invoke(result)
        callback = null
    }

    fun launch(callback: (R?) -> Unit) {
        this.callback = callback
        launcher.launch(intentFactory())
    }
}
