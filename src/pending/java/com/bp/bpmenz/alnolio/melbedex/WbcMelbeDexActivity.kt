/*
 * Shows sites as clustered markers on a map and lets the user choose one, either to return it to
 * the caller or to open the menu for it. onCreate reads the launch extras and loads the map.
 * onMapReady then builds the cluster manager and renderer, wires the click and idle listeners, and
 * tells the presenter the map is ready. View methods such as onSitesLoaded, showBounds,
 * showSiteInfo and drawRoute fill the map, and back and lifecycle events are handed to the
 * presenter. A chosen site may first pass through the busy-time prompt before handleSiteSelected
 * acts on it.
 */
package com.bp.bpmenz.alnolio.melbedex

import a7.MelbeDexPresenter
import a7.MelbeDexView
import a7.SiteClusterRenderer
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import b3.MenuNavigator
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.alnolio.busytimeprompt.BusyTimeActivity
import com.bp.bpmenz.alnolio.menu.WbcMenuActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import e2.Analytics
import e2.ScreenKeys
import gd.Cluster
import gd.ClusterManager
import ha.CameraUpdate
import ha.CameraUpdateFactory
import ha.MapController
import ha.MapSetup
import ha.RouteMapHost
import i4.WbcMelbeDexBinding
import ja.PolylineHandle
import ja.PolylineOptions
import l4.NavigationActivity
import o3.DialogFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import s3.OdometerDialog
import s3.OdometerDialogConfig

class WbcMelbeDexActivity : NavigationActivity(), MelbeDexView, RouteMapHost,
                               ActionBarView.ActionListener, MapController.ReadyListener, MapController.ClickListener,
                               ClusterManager.ClusterListener<WbcSite>, ClusterManager.ItemListener<WbcSite>,
                               WbcSiteInfoView.Callback {

    private val viewModel: MenuNavigator by viewModel()

    /**
     * Koin resolves the presenter lazily and passes it this activity plus a lambda, so the view
     * model is only read when the presenter invokes it.
     */
    private val presenter: MelbeDexPresenter by inject { parametersOf(this, { viewModel }) }

    private lateinit var binding: WbcMelbeDexBinding

    /**
     * Assigned only in onMapReady, so onFavouriteSiteSet checks isInitialized before touching it.
     */
    private lateinit var siteClusterRenderer : SiteClusterRenderer

    /**
     * Both stay null until onMapReady, and every use goes through a safe call, so earlier map or
     * cluster calls do nothing.
     */
    private var map: MapController? = null
    private var clusterManager: ClusterManager<WbcSite>? = null

    private var nextScreenClass: Class<*>? = null
    /**
     * True while animateCameraUpdate runs an animation; onMapIdle skips the presenter's
     * camera-idle call while it is set.
     */
    private var cameraAnimating: Boolean = false
    /**
     * Holds a favourite that arrived before the renderer existed; onMapReady hands it to the new
     * renderer.
     */
    private var pendingFavouriteSiteId: String? = null
    private var routeLine: PolylineHandle? = null
    /**
     * Set from the launch extras; picks between returning the site as a result and opening the
     * menu.
     */
    private var finishWithSite = false
    /**
     * Replaced in onCreate by a dimension resource converted to whole pixels, so 50 applies only
     * before that runs.
     */
    private var mapPadding = 50
    /**
     * Keeps the last dialog shown so onDestroy can dismiss it.
     */
    private var activeDialog: OdometerDialog? = null

    private fun openBusyTimePrompt() {
        activityResult.launch(
            BusyTimeActivity.newIntent(this, true, R.drawable.icon_back)) {
                onBusyTimeResult(it)
        }
    }

    /**
     * Only RESULT_OK continues. The site is read back from the presenter, so if selectedSite() is
     * null nothing happens and this screen stays open.
     */
    private fun onBusyTimeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val site = presenter.selectedSite()
            if (site != null) {
                handleSiteSelected(site)
            }
        }
    }

    /**
     * Both branches finish this screen. For example, with newFinishIntent(ctx, true) the site goes
     * back under _EXTRA_SITE with RESULT_OK. With newIntent the menu opens, and its recent-orders
     * flag defaults to false if absent.
     */
    private fun handleSiteSelected(site: WbcSite) {
        if (finishWithSite) {
            val intent = Intent().apply { putExtra(_EXTRA_SITE, site) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val recentOrders = intent.getBooleanExtra(_EXTRA_RECENT_ORDERS,
                                                      false)
            startActivity(WbcMenuActivity.newIntent(this,
                                                    site,
                                                    recentOrders,
                                                    true))
            finish()
        }
    }

    private fun addSiteToClusters(site: WbcSite) {
        clusterManager?.addItem(site)
    }

    /**
     * If the map is null nothing runs and cameraAnimating stays false. Otherwise the flag is
     * cleared on both finish and cancel, so an interrupted animation cannot leave it stuck.
     */
    private fun animateCameraUpdate(update: CameraUpdate, durationMs: Int) {
        map?.run {
            cameraAnimating = true
            animateCamera(update, durationMs, object: MapController.CameraCallback {
                override fun onFinish() {
                    cameraAnimating = false
                }

                override fun onCancel() {
                    cameraAnimating = false
                }
            })

        }
    }

    /**
     * A null bounds is ignored; the fit uses mapPadding and animates over 1000 ms.
     */
    private fun applyBounds(bounds: LatLngBounds?) {
        bounds?.run {
            val update = CameraUpdateFactory.newLatLngBounds(bounds, mapPadding)
            animateCameraUpdate(update, 1000)
        }
    }

    /**
     * Leaves the view translated by its own height and GONE; showSiteInfo treats either state as
     * hidden.
     */
    private fun hideInfoView(view: View) {
        view.run {
            animate().translationY(height.toFloat())
            visibility = View.GONE
        }
    }

    /**
     * Made visible first so the slide back to zero translation can be seen.
     */
    private fun showInfoView(view: View) {
        view.run {
            visibility = View.VISIBLE
            animate().translationY(0f)
        }
    }

    /**
     * The cluster manager is told of every idle, but the presenter only hears of idles not caused
     * by our own animations.
     */
    override fun onMapIdle() {
        if (!cameraAnimating) {
            presenter.onCameraIdle()
        }

        clusterManager?.onMapIdle()
    }

    @SuppressLint("MissingPermission")
    override fun onMapClick(latLng: LatLng) {
        // The my-location layer needs fine or coarse location permission; without either one the
        // tap only moves the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map?.setMyLocationEnabled(true)
        }

        // Centres on the tapped point at zoom 15; because this goes through animateCameraUpdate,
        // the resulting idle is not reported to the presenter.
        val update = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
        animateCameraUpdate(update, 1000)
    }

    override fun setSelectFavouriteTitle() {
        binding.actionBarView.setTitle(R.string.coffee_melbedex_select_fav_title)
    }

    override fun hasDistance(): Boolean {
        // A corner latitude of exactly 0.0 counts as no distance. If map is set but projection()
        // yields null, the chain gives null, which is not 0.0, so the result is true.
        return map != null && map?.projection()?.visibleRegion()?.corner?.latitude != 0.0
    }

    override fun clearRoute() {
        routeLine?.remove()
    }

    /**
     * With the renderer ready, the favourite goes to both the info view and the renderer. The
     * zoomBy(0f) camera move keeps position and zoom unchanged. Otherwise only the id is buffered,
     * and the info view is not updated on that path.
     */
    override fun onFavouriteSiteSet(siteId: String?) {
        if (::siteClusterRenderer.isInitialized) {
            binding.vwSiteInfo.setFavouriteSite(siteId)

            siteClusterRenderer.setFavouriteSiteId(siteId)

            map?.moveCamera(CameraUpdateFactory.zoomBy(0f))
        } else {
            pendingFavouriteSiteId = siteId
        }
    }

    /**
     * The positive button asks the presenter to remove the favourite; both buttons return true.
     */
    override fun showRemoveFavouriteDialog() {
        OdometerDialog(this, OdometerDialogConfig.Content(
           title = DialogFactory.fromText(getText(R.string.remove_fav_site_dialog_title)),
           message = DialogFactory.fromText(getText(R.string.remove_fav_site_dialog_body)),
           positiveButton = OdometerDialogConfig.Button(
               DialogFactory.fromRes(R.string.remove_fav_site_dialog_positive_btn)) {
               presenter.removeFavouriteSite()
               true
           },
           negativeButton = OdometerDialogConfig.Button(
               DialogFactory.fromRes(R.string.remove_fav_site_dialog_negative_btn)) {
               //consume
               true
           },
           style = OdometerDialogConfig.Style.Red))
        .also {
            activeDialog = it
        }
        .show()
    }

    /**
     * The site is captured by the positive button's lambda, so the favourite added is the one
     * shown when the dialog opened.
     */
    override fun showAddFavouriteDialog(site: WbcSite) {
        OdometerDialog(this, OdometerDialogConfig.Content(
            title = DialogFactory.fromText(getText(R.string.add_fav_site_dialog_title)),
            message = DialogFactory.fromText(getText(R.string.nearby_sites_add_fav_site_dialog_body)),
            icon = R.drawable.icon_greenlight_contact,
            positiveButton = OdometerDialogConfig.Button(
                DialogFactory.fromRes(R.string.add_fav_site_dialog_positive_btn)) {
                presenter.addFavouriteSite(site)
                true
            },
            negativeButton = OdometerDialogConfig.Button(
                DialogFactory.fromRes(R.string.add_fav_site_dialog_negative_btn)) {
                //consume
                true
            }))
        .also {
            activeDialog = it
        }
        .show()
    }

    override fun showBounds(corner1: LatLng, corner2: LatLng) {
        // The builder makes a valid box whichever order the two corners arrive in.
        val bounds = LatLngBounds.Builder()
            .include(corner1)
            .include(corner2)
            .build()

        binding.mapView.run {
            // Fitting waits until the map view has a settled layout. The one-shot listener removes
            // itself first, so the bounds are applied once on the next layout change.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                applyBounds(bounds)
            } else {
                addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View,
                                                left: Int,
                                                top: Int,
                                                right: Int,
                                                bottom: Int,
                                                oldLeft: Int,
                                                oldTop: Int,
                                                oldRight: Int,
                                                oldBottom: Int) {
                        view.removeOnLayoutChangeListener(this)
                        applyBounds(bounds)
                    }
                })
            }
        }
    }

    override fun moveToCurrentLocation() {
        // Moves without animation to the location LocationProvider reports, at the wide zoom level
        // 5.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationProvider.currentLocation(), 5f))
    }

    override fun onSiteInfoClick(siteBrief: WbcSite): Boolean {
        presenter.onSiteClick(siteBrief)

        return true // consume
    }

    override fun zoomToCluster(cluster: Cluster<WbcSite>) {
        // Items with a null position are left out of the box.
        val builder = LatLngBounds.builder()

        cluster.items().forEach {
            val latLng = it.position

            if (latLng != null) {
                builder.include(latLng)
            }
        }

        applyBounds(builder.build())
    }

    override fun onClusterClick(cluster: Cluster<WbcSite>): Boolean {
        presenter.onClusterClick(cluster)

        return true //consume
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * The view is rebound on every call, but the callback is registered and the slide-in run only
     * when it is hidden (translated or GONE).
     */
    override fun showSiteInfo(siteBrief: WbcSite, favouriteSiteId: String?) {
        with (binding) {
            vwSiteInfo.bind(siteBrief, favouriteSiteId)

            if (vwSiteInfo.translationY != 0f
                || vwSiteInfo.visibility == View.GONE) {
                vwSiteInfo.setCallback(this@WbcMelbeDexActivity)

                showInfoView(vwSiteInfo)
            }
        }
    }

    override fun clearSiteInfo() {
        binding.vwSiteInfo.clear()
    }

    /**
     * Hiding the card also removes the drawn route.
     */
    override fun onSiteInfoDismissed(latLng: LatLng) {
        hideInfoView(binding.vwSiteInfo)
        clearRoute()
    }

    override fun onSiteMarkerClick(site: WbcSite) {
        presenter.selectSite(site)
    }

    /**
     * The busy-time prompt opens only when the site has busy times and the loaded user has the
     * prompt enabled. If loading the user fails, the site is handled directly. After the prompt,
     * the site comes from presenter.selectedSite(), not this argument.
     */
    override fun onSiteChosen(site: WbcSite) {
        Analytics.instance().userRepository()
                 .loadUser({ if (site.hasBusyTimes() && it.isBusyTimePromptEnabled()) {
                         openBusyTimePrompt()
                     } else {
                         handleSiteSelected(site)
                     }
                 },
                 {
                    handleSiteSelected(site)
                 })
    }

    override fun openWbc() {
        handleNavigation(NavigationActivity.Target.WBC)
    }

    /**
     * Order matters. The renderer needs the cluster manager, the pending favourite is applied as
     * the renderer is built, and the presenter is told last so any calls it makes find the map and
     * clusters wired.
     */
    override fun onMapReady(map: MapController) {
        this.map = map

        clusterManager = ClusterManager<WbcSite>(this, map)
        siteClusterRenderer = SiteClusterRenderer(this, map, clusterManager!!)
            .apply {
                pendingFavouriteSiteId?.run {
                    setFavouriteSiteId(this)
                }
            }

        map.run {
            setOnCameraIdleListener(this@WbcMelbeDexActivity)

            // Marker clicks go to the cluster manager, which routes them to onSiteMarkerClick or
            // onClusterClick below.
            setOnMarkerClickListener(clusterManager)
            setOnMapClickListener(this@WbcMelbeDexActivity)
        }

        clusterManager?.run {
            setOnClusterItemClickListener(this@WbcMelbeDexActivity)
            setOnClusterClickListener(this@WbcMelbeDexActivity)
            setRenderer(siteClusterRenderer)
        }

        presenter.onMapReady()
    }

    override fun drawRoute(points: ArrayList<LatLng>?, timeToDestination: String?) {
        // If map is null, routeLine becomes null and no line is drawn, but the travel time is
        // still shown on the info card.
        routeLine = map?.run {
            addPolyline(PolylineOptions()
                .geodesic(true)
                .color(ContextCompat.getColor(this@WbcMelbeDexActivity, R.color.light_burgundy))
                .addAll(points!!))
        }
        binding.vwSiteInfo.setTimeToDestination(timeToDestination)
    }

    /**
     * Sites are added one by one and clustered once at the end. Before onMapReady the cluster
     * manager is null, so these sites are not kept.
     */
    override fun onSitesLoaded(sites: List<WbcSite>) {
        sites.forEach {
            addSiteToClusters(it)
        }

        clusterManager?.cluster()
    }

    override fun onLocationEnabled(enabled: Boolean) {
        if (enabled) {
            presenter.onLocationEnabled()
        } else {
            presenter.onLocationDisabled()
        }
    }

    /**
     * The screen is tracked, then the layout is bound, the extras are read, and
     * MapSetup.initialize runs before the map view is created. loadMap receives this activity,
     * which is a MapController.ReadyListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.instance().tracker().trackScreen(this, ScreenKeys.WBC_NEARBY_SITES)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wbc_melbedex)

        intent.extras?.run {
            finishWithSite = getBoolean(_FINISH_WITH_SITE_EXTRA_KEY, false)
            // Null when the extra is absent; a value of another type would fail the cast.
            nextScreenClass = get(_NEXT_SCREEN_EXTRA_KEY) as Class<*>?
        }

        mapPadding = resources.getDimension(R.dimen.map_border_padding).toInt()

        val cameViaBanner = intent.getBooleanExtra(_CAME_VIA_BANNER_EXTRA_KEY, false)
        presenter.setCameViaBanner(cameViaBanner)

        MapSetup.initialize(this)

        binding.run {
            mapView.create(null)
            mapView.loadMap(this@WbcMelbeDexActivity).also {
                actionBarView.setBackCallback { presenter.onBack() }
            }
        }
    }

    /**
     * The action-bar back and the system back both go to the presenter, which may end the screen
     * through close().
     */
    override fun onBackRequested() {
        presenter.onBack()
    }

    override fun onBackPressed() {
        presenter.onBack()
    }

    override fun close() {
        finish()
    }

    /**
     * Any dialog still referenced is dismissed before the info and map views are destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        activeDialog?.dismiss()
        binding.vwSiteInfo.destroy()
        binding.mapView.destroy()
    }

    /**
     * The presenter stops before the activity and map view pause, and in onResume it starts after
     * super.onResume.
     */
    override fun onPause() {
        presenter.stop()

        super.onPause()

        binding.mapView.pause()
    }

    override fun onResume() {
        super.onResume()

        presenter.start()

        binding.mapView.resume()
    }

    companion object {

        private const val _EXTRA_SITE = "_EXTRA_SITE"
        private const val _EXTRA_RECENT_ORDERS = "_EXTRA_RECENT_ORDERS"
        private const val _FINISH_WITH_SITE_EXTRA_KEY = "_FINISH_WITH_SITE_EXTRA_KEY"
        private const val _NEXT_SCREEN_EXTRA_KEY = "_NEXT_SCREEN_EXTRA_KEY"
        private const val _CAME_VIA_BANNER_EXTRA_KEY = "_CAME_VIA_BANNER_EXTRA_KEY"

        /**
         * No finish flag is set, so finishWithSite stays false and a chosen site opens the menu.
         */
        fun newIntent(context: Context, nextScreen: Class<*>, showRecentOrders: Boolean, comingViaBanner: Boolean = false) : Intent {
            return Intent(context, WbcMelbeDexActivity::class.java).apply {
                putExtra(_NEXT_SCREEN_EXTRA_KEY, nextScreen)
                putExtra(_EXTRA_RECENT_ORDERS, showRecentOrders)
                putExtra(_CAME_VIA_BANNER_EXTRA_KEY, comingViaBanner)
            }
        }

        /**
         * The recent-orders and banner extras are not set here, so both read as false.
         */
        fun newFinishIntent(context: Context, finishWithSite: Boolean) : Intent {
            return Intent(context, WbcMelbeDexActivity::class.java).apply {
                putExtra(_FINISH_WITH_SITE_EXTRA_KEY, finishWithSite)
            }
        }
    }
}
