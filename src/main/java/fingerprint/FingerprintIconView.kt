package fingerprint

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bp.bpmenz.R

/**
 * Fingerprint indicator: the fingerprint icon while scanning or on success, the error icon on a
 * failed read, nothing when off.
 */
class FingerprintIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    enum class FingerprintState { OFF, ON, ERROR }

    fun setState(state: FingerprintState) {
        when (state) {
            FingerprintState.OFF -> setImageDrawable(null)
            FingerprintState.ON -> setImageResource(R.drawable.ic_fingerprint)
            FingerprintState.ERROR -> setImageResource(R.drawable.ic_error)
        }
    }
}
