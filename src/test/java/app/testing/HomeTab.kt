package app.testing

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.alnolio.menu.MenuAdapter
import app.drawer.DrawerMenuItem
import app.drawer.MenuFragment
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.dashboard.home.HomeDashboardState
import com.bp.bpmenz.dashboard.home.HomeFragment
import com.bp.bpmenz.dashboard.home.HomeViewModel
import com.bp.bpmenz.models.dashboard.HomeTile
import com.google.gson.TypeAdapterFactory
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The home tab as a signed-in user reaches it: the dashboard started from its intent with the
 * location granted and the phone's fix at a position, the tiles the backend stand-in serves for the
 * user there, and a tile tapped on the tab's list.
 */
object HomeTab {
    /** Wellington's centre, near the sites the tests put into the stand-in. */
    const val LATITUDE = -41.2907
    const val LONGITUDE = 174.7749

    /** The tiles whose pump pulses for as long as it shows (a main looper idled to its end would never get there). */
    private val PULSING = listOf("PIC_INFO_TILE", "PIC_SET_UP_TILE", "PIC_SET_UP_DOUBLE_TILE")

    /**
     * The dashboard on its home tab, once it shows the tiles served for the user at the position (none: no fix).
     * Frames wait for the test to move the clock while the tab loads, and from then on where a pulsing tile shows.
     */
    fun open(latitude: Double? = LATITUDE, longitude: Double = LONGITUDE): DashboardActivity {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.createIntent(app)).setup().get()
        // The first tiles are those for no location; the phone's fix then brings the tiles for the position.
        Screens.await("the home tiles") { dashboard.homeTiles().takeIf { it.isNotEmpty() } }
        if (latitude != null) {
            fix(latitude, longitude, time = 1)
            Screens.await("the home tiles for the position") {
                dashboard.homeTiles().takeIf { tiles -> tiles.isNotEmpty() && tiles.none { it is HomeTile.NoLocationTile } }
            }
        }
        if (dashboard.tileKeys().none { it in PULSING }) ShadowChoreographer.setPaused(false)
        return dashboard
    }

    /** The phone's location fix at the position, taken at [time], as the app's location provider gets it. */
    fun fix(latitude: Double, longitude: Double, time: Long) {
        val fix = Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = time }
        @Suppress("UNCHECKED_CAST")
        (GlobalContext.get().get<LocationProvider>().locationUpdates as MutableLiveData<Location>).value = fix
    }

    /** Opens the home tab and taps the tile [key]: the screen it starts. */
    fun tapTile(key: String, latitude: Double = LATITUDE, longitude: Double = LONGITUDE): Intent =
        open(latitude, longitude).tapTile(key)

    /** The tiles the home tab shows, in order. */
    fun DashboardActivity.homeTiles(): List<HomeTile> = home().getViewModel<HomeViewModel>().viewStateLiveData.value
        .let { (it as? HomeDashboardState.HomeDashboardData)?.tiles.orEmpty() }

    /** The keys (as the stand-in sends them) of the tiles the home tab shows, in order. */
    fun DashboardActivity.tileKeys(): List<String> = homeTiles().map { tile -> keyTypes().entries.first { it.value == tile.javaClass }.key }

    /** The home tab's list of tiles, under its header. */
    fun DashboardActivity.tileList(): RecyclerView = Screens.find(home().requireView()) { it is RecyclerView } as RecyclerView

    /** Taps the shown tile [key] as a user would and returns the screen it starts. */
    fun DashboardActivity.tapTile(key: String): Intent {
        shadowOf(this).clearNextStartedActivities()
        tap(key)
        return Screens.nextStarted(this)
    }

    /** Opens the side menu (the Person tab), taps its [item] row as a user would and returns the screen it starts. */
    fun DashboardActivity.tapSideMenu(item: DrawerMenuItem): Intent {
        Screens.tap(findViewById<View>(R.id.thirdDivider)!!)
        val list = Screens.await("side menu") {
            supportFragmentManager.fragments.filterIsInstance<MenuFragment>().firstOrNull()?.view?.takeIf { it.isShown }
        }.let { Screens.find(it) { view -> view is RecyclerView } as RecyclerView }
        val row = Screens.await("the $item row") { (list.adapter as MenuAdapter?)?.items?.indexOf(item)?.takeIf { it >= 0 } }
        list.scrollToPosition(row)
        shadowOf(this).clearNextStartedActivities()
        Screens.tap(Screens.await("the $item row's view") { list.findViewHolderForAdapterPosition(row) as MenuAdapter.ViewHolder? }.binding.container)
        return Screens.nextStarted(this)
    }

    /** Taps the shown tile [key] as a user would. */
    fun DashboardActivity.tap(key: String) = tileView(key).let { tile -> Screens.tap(Screens.find(tile) { it.hasOnClickListeners() } ?: tile) }

    /** The view of the shown tile [key] on the home tab's list. */
    fun DashboardActivity.tileView(key: String): View {
        val index = homeTiles().indexOfFirst { it.javaClass == keyTypes().getValue(key) }
        check(index >= 0) { "no $key among ${tileKeys()}" }
        val list = tileList()
        // The header is the list's first item.
        list.scrollToPosition(index + 1)
        return Screens.await("the $key tile") { list.findViewHolderForAdapterPosition(index + 1)?.itemView }
    }

    private fun DashboardActivity.home(): HomeFragment =
        Screens.await("the home tab") { supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull { it.view != null } }

    /** The app's own map of tile keys to tile types (the dashboard's JSON adapter). */
    @Suppress("UNCHECKED_CAST")
    private fun keyTypes(): Map<String, Class<*>> {
        val factory = GlobalContext.get().get<TypeAdapterFactory>(named("bpmeAdapterFactory"))
        return factory.javaClass.getDeclaredField("labelToSubtype").apply { isAccessible = true }.get(factory) as Map<String, Class<*>>
    }
}
