/*
 * Keeps at most one pending callback. Each launch stores its callback, and the registered result
 * handler takes it, clears it, then runs it. A second launch before a result replaces the first
 * callback, so only the latest launch hears back.
 */
package app.base

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

/**
 * Registers one launcher at construction; each launch hands its own callback the result.
 */
class ActivityResultHelper<I, O> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {

    private var onResult: ((O) -> Unit)? = null

    /**
     * Registers as a property initializer, so the helper must be built before the caller reaches
     * STARTED, as the AndroidX result API requires.
     */
    private val launcher = caller.registerForActivityResult(contract) { result ->
        val callback = onResult
        // Cleared before invoking, so a callback that launches again keeps its new callback
        // instead of having it wiped.
        onResult = null
        callback?.invoke(result)
    }

    fun launch(input: I, onResult: ((O) -> Unit)? = null) = launch(input, null, onResult)

    fun launch(input: I, options: ActivityOptionsCompat?, onResult: ((O) -> Unit)? = null) {
        this.onResult = onResult
        launcher.launch(input, options)
    }

    fun launchForResult(input: I, onResult: ((O) -> Unit)? = null) = launch(input, null, onResult)

    fun launchWithTransition(input: I, options: ActivityOptionsCompat?, onResult: ((O) -> Unit)? = null) =
        launch(input, options, onResult)

    fun launchWithOptions(input: I, options: ActivityOptionsCompat?, onResult: ((O) -> Unit)? = null) =
        launch(input, options, onResult)

    operator fun invoke() = this

    companion object {
        fun registerActivityForResult(caller: ActivityResultCaller): ActivityResultHelper<Intent, ActivityResult> =
            ActivityResultHelper(caller, ActivityResultContracts.StartActivityForResult())
    }
}
