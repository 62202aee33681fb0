package melbedex

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the nearby coffee sites map, under the keys its nav actions put them. */
data class MelbeDexFragmentArgs(
    val cameViaBanner: Boolean = false,
    val shouldFinishWithSite: Boolean = true
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelbeDexFragmentArgs = MelbeDexFragmentArgs(
            bundle.getBoolean("cameViaBanner", false),
            bundle.getBoolean("shouldFinishWithSite", true)
        )
    }
}
