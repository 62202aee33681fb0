// Stand-in for the edge panel SDK's panel manager (a device vendor's SDK, not served): it keeps the
// panels each provider was given and the views last posted to each panel.
package cocktail

import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews

class CocktailPanelManager private constructor() {

    private val panels = HashMap<ComponentName, IntArray>()

    /** The full and summary views last posted to each panel. */
    val posted = HashMap<Int, Pair<RemoteViews?, RemoteViews?>>()

    internal fun register(provider: ComponentName, ids: IntArray) {
        panels[provider] = ids
    }

    fun getCocktailIds(provider: ComponentName): IntArray = panels[provider] ?: IntArray(0)

    fun updateCocktail(cocktailId: Int, fullViews: RemoteViews?, summaryViews: RemoteViews?) {
        posted[cocktailId] = fullViews to summaryViews
    }

    companion object {
        private val instances = java.util.WeakHashMap<Context, CocktailPanelManager>()

        /** One manager per application, as the device has one panel host. */
        @JvmStatic
        fun getInstance(context: Context): CocktailPanelManager =
            instances.getOrPut(context.applicationContext) { CocktailPanelManager() }
    }
}
