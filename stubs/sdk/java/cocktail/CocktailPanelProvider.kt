// Stand-in for the edge panel SDK's panel provider (a device vendor's SDK, not served): a broadcast
// receiver that the panel host drives with an update and a visibility broadcast.
package cocktail

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

abstract class CocktailPanelProvider : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = CocktailPanelManager.getInstance(context)
        val provider = ComponentName(context, javaClass)
        when (intent.action) {
            ACTION_UPDATE -> {
                val ids = intent.getIntArrayExtra(EXTRA_IDS) ?: IntArray(0)
                manager.register(provider, ids)
                updateCocktails(context, manager, ids)
            }
            ACTION_VISIBILITY_CHANGED ->
                onCocktailVisibilityChanged(context, intent.getIntExtra(EXTRA_ID, 0), intent.getIntExtra(EXTRA_VISIBILITY, 0))
        }
    }

    open fun updateCocktails(context: Context, cocktailManager: CocktailPanelManager, cocktailIds: IntArray) = Unit

    open fun onCocktailVisibilityChanged(context: Context, cocktailId: Int, visibility: Int) = Unit

    companion object {
        const val ACTION_UPDATE = "cocktail.action.UPDATE"
        const val ACTION_VISIBILITY_CHANGED = "cocktail.action.VISIBILITY_CHANGED"
        const val EXTRA_IDS = "cocktail.extra.IDS"
        const val EXTRA_ID = "cocktail.extra.ID"
        const val EXTRA_VISIBILITY = "cocktail.extra.VISIBILITY"
    }
}
