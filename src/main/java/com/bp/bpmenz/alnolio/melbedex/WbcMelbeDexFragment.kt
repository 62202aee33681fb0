/*
 * Shows a map of sites that the user can browse, select, favourite and pick. The fragment hosts a
 * MapView and forwards lifecycle calls to it. When onMapReady delivers the GoogleMap, it builds a
 * ClusterManager with a custom renderer and routes map and cluster taps to the view model. The
 * view model answers through its events LiveData, and observeViewModel turns each MapEvent into
 * camera moves, cluster items, route lines, dialogs or changes to the site info panel. Picking a
 * site to navigate to either hands it back to a calling activity or leaves this screen through the
 * navigation controller.
 */
package com.bp.bpmenz.alnolio.melbedex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.literal
import app.common.resource
import app.databinding.SiteInfoBinding
import app.permissions.BasePermissionFragment
import app.res.R
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcMelbeDexScreen
import com.bp.bpmenz.app.data.location.LocationProvider
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.alnolio.menu.WbcMainMenuViewModel
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import dialogs.BasicDialog
import dialogs.DialogModel.ButtonSpec
import dialogs.DialogModel
import dialogs.DialogModel.DialogStyle
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import melbedex.MelbeDexClusterRenderer
import melbedex.MelbeDexFragmentArgs

class WbcMelbeDexFragment : BasePermissionFragment(),
    OnMapReadyCallback,
    ActionBarView.BackCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener,
    ClusterManager.OnClusterItemClickListener<WbcSite>,
    ClusterManager.OnClusterClickListener<WbcSite>,
    WbcSiteInfoView.SiteInfoCallback {

    /**
     * Screen-scoped view model that receives user actions and emits the MapEvent stream observed
     * below.
     */
    private val viewModel: WbcMelbeDexViewModelImpl by viewModel()

    /**
     * Scoped to the activity, so a site stored here through setSite is shared beyond this
     * fragment.
     */
    private val menuViewModel: WbcMainMenuViewModel by activityViewModel()

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: SiteInfoBinding

    /**
     * Null until onMapReady. Safe calls on it mean events that arrive before the map exists leave
     * the map untouched.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created in onMapReady. FavouriteToggled checks isInitialized to decide between applying an
     * id now and keeping it in favouriteSiteId.
     */
    private lateinit var siteClusterRenderer: MelbeDexClusterRenderer
    private var clusterManager: ClusterManager<WbcSite>? = null
    /**
     * True while an animation started by startCameraAnimation runs, so onCameraIdle does not
     * reload sites for camera stops the fragment caused itself.
     */
    private var cameraAnimating = false
    /**
     * Copied from the navigation argument. When true, navigateToSite also stores the chosen site
     * in the shared menu view model.
     */
    private var navigationEnabled = false

    /**
     * Holds a favourite id that arrived before the renderer existed; onMapReady passes it to the
     * new renderer.
     */
    private var favouriteSiteId: String? = null

    /**
     * Most recently drawn route; a Loading event removes it from the map.
     */
    private var routePolyline: Polyline? = null
    /**
     * Keeps the last dialog shown so onDestroyView can dismiss it.
     */
    private var infoDialog: BasicDialog? = null
    /**
     * Fallback padding in pixels. onCreateView replaces it with the map_padding dimension, which
     * fitBounds then uses.
     */
    private var mapPadding = 50

    private val analyticsManager: AnalyticsManager by inject()
    val args: MelbeDexFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager.setCurrentScreen(
            requireActivity(),
            WbcMelbeDexScreen
        )
    }

    /**
     * Reads the navigation arguments, starts map initialisation and asks for the map
     * asynchronously; map setup happens later in onMapReady.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SiteInfoBinding.inflate(inflater)
        navigationEnabled = args.shouldFinishWithSite
        viewModel.onBannerShown(args.cameViaBanner)
        mapPadding = resources.getDimension(R.dimen.map_padding).toInt()
        // Requests the latest map renderer; the completion callback only logs.
        MapsInitializer.initialize(requireContext(), MapsInitializer.Renderer.LATEST) { Logger.d("Initialization finished") }
        // MapView must receive onCreate before getMapAsync. Passing null restores no saved map
        // state.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)
        binding.actionBar.setBackCallback { onBack() }
        // Observing with viewLifecycleOwner ties the observer to this view, so events stop being
        // handled after onDestroyView.
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // MapView does not follow the fragment lifecycle by itself, so start, stop and destroy are
        // forwarded by hand.
        binding.mapView.onStart()
    }

    /**
     * Runs each time the camera comes to rest. Sites reload only when the fragment's own animation
     * is not running, but the cluster manager is told on every stop so it can recluster for the
     * new zoom.
     */
    override fun onCameraIdle() {
        if (!cameraAnimating) {
            val locationFix = hasLocationFix()
            viewModel.loadSavedSites(locationFix)
        }
        clusterManager?.onCameraIdle()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onDestroyView() {
        // The dialog and bubble are dismissed before the view and map are torn down.
        infoDialog?.dismiss()
        binding.vwSiteInfo.dismissBubble()
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                MapEvent.Refresh -> binding.actionBar.setTitle(R.string.nearby_sites_title)
                MapEvent.Loading -> routePolyline?.remove()
                // Cleared jumps without animation to the fallback location at zoom level 5.
                MapEvent.Cleared -> googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LocationProvider.FALLBACK_LATLNG,
                        5f
                    )
                )
                MapEvent.Empty -> showPermissionDialog(BasePermissionFragment.FragmentStyle.WBC)
                MapEvent.Dismissed -> onBack()
                MapEvent.ErrorState -> binding.title.visibility = View.VISIBLE
                // Offline shows a red two-button dialog. Only the positive button calls the view
                // model, and both actions return true.
                MapEvent.Offline -> {
                    infoDialog = BasicDialog(
                        requireContext(), DialogModel.Basic(
                            title = literal(getText(R.string.remove_fav_site_dialog_title)),
                            message = literal(getText(R.string.remove_fav_site_dialog_body)),
                            positiveButton = ButtonSpec(
                                titleSource = resource(R.string.remove_fav_site_dialog_confirm),
                                action = { viewModel.removeFavouriteSiteDialogConfirmed(); true }
                            ),
                            negativeButton = ButtonSpec(
                                titleSource = resource(R.string.remove_fav_site_dialog_cancel),
                                action = { true }
                            ),
                            dialogStyle = DialogStyle.Red
                        )
                    )
                    infoDialog?.show()
                }
                MapEvent.Retry -> binding.title.visibility = View.GONE
                MapEvent.Hidden -> binding.vwSiteInfo.showBubbleWhenLaidOut()
                is MapEvent.SiteInfo -> {
                    // Content is refreshed on every SiteInfo event. The callback and slide-in
                    // below run only when the panel is offset or GONE, which is how hideView
                    // leaves it.
                    binding.vwSiteInfo.bind(it.siteBrief, it.favouriteSiteId)
                    // Only slide the panel in when it is not already showing
                    if (binding.vwSiteInfo.translationY != 0f || binding.vwSiteInfo.visibility == View.GONE) {
                        binding.vwSiteInfo.setCallback(this)
                        showView(binding.vwSiteInfo)
                    }
                }
                is MapEvent.SitesListed -> {
                    // All items are added first and cluster() is called once, so markers are
                    // recomputed once for the whole batch.
                    it.sites.forEach(this::addClusterItem)
                    clusterManager?.cluster()
                }
                is MapEvent.PointSelected -> {
                    // Either fine or coarse permission is enough. With neither, the event is
                    // dropped, because enabling the my-location layer without permission throws a
                    // SecurityException.
                    val hasFineLocation = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    val hasCoarserLocation = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    if (hasFineLocation != PackageManager.PERMISSION_GRANTED && hasCoarserLocation != PackageManager.PERMISSION_GRANTED) {
                        return@observe
                    }
                    googleMap?.isMyLocationEnabled = true
                    // Zooms to the point at NEAR_ZOOM (15) over 1000 ms; cameraAnimating stays set
                    // for that time.
                    val update = CameraUpdateFactory.newLatLngZoom(it.latLng, NEAR_ZOOM)
                    startCameraAnimation(update, 1000)
                }
                is MapEvent.BoundsChanged -> {
                    // Building from the two corners gives the smallest box containing both,
                    // whichever corner is which.
                    val bounds = LatLngBounds.Builder()
                        .include(it.corner1)
                        .include(it.corner2)
                        .build()
                    // newLatLngBounds with padding needs a measured map view. doOnLayout runs at
                    // once if layout is done and otherwise waits for it.
                    binding.mapView.doOnLayout {
                        fitBounds(bounds)
                    }
                }
                is MapEvent.RouteDrawn -> {
                    // The event must carry directionsPolyline, because the !! throws if it is
                    // null. The geodesic flag draws segments along the earth's curvature.
                    routePolyline = googleMap?.addPolyline(
                        PolylineOptions()
                            .geodesic(true)
                            .color(ContextCompat.getColor(requireContext(), R.color.route_line))
                            .addAll(it.directionsPolyline!!)
                    )
                    binding.vwSiteInfo.setTimeToDestination(it.timeToDestination)
                }
                is MapEvent.SiteSelected -> {
                    // The camera moves only when the site has a position; a site without one
                    // leaves the view unchanged.
                    val bounds = LatLngBounds.builder()
                    val latLng = it.site.position
                    if (latLng != null) {
                        bounds.include(latLng)
                        val update = CameraUpdateFactory.newLatLngZoom(latLng, NEAR_ZOOM)
                        startCameraAnimation(update, 1000)
                    }
                }
                is MapEvent.ClusterSelected -> {
                    // Only items with a known position are included. build() needs at least one
                    // included point.
                    val bounds = LatLngBounds.builder()
                    it.cluster.items.forEach { site ->
                        site.position?.let(bounds::include)
                    }
                    val mapBounds = bounds.build()
                    fitBounds(mapBounds)
                }
                is MapEvent.SiteTapped -> {
                    // Captured so the positive button's lambda adds this event's site.
                    val event = it
                    infoDialog = BasicDialog(
                        requireContext(),
                        DialogModel.Basic(
                            title = literal(getText(R.string.add_fav_site_dialog_title)),
                            message = literal(getText(R.string.nearby_sites_add_fav_site_dialog_body)),
                            secondIconResource = R.drawable.ic_favourite_site,
                            positiveButton = ButtonSpec(
                                titleSource = resource(R.string.add_fav_site_dialog_confirm),
                                action = { viewModel.addFavouriteSiteDialogConfirmed(event.site); true }
                            ),
                            negativeButton = ButtonSpec(
                                titleSource = resource(R.string.add_fav_site_dialog_cancel),
                                action = { true }
                            )
                        )
                    )
                    infoDialog?.show()
                }
                is MapEvent.FavouriteToggled -> {
                    // Before onMapReady the renderer does not exist, so the id is kept and applied
                    // there. zoomBy(0f) is a camera move that leaves position and zoom unchanged.
                    if (::siteClusterRenderer.isInitialized) {
                        binding.vwSiteInfo.setFavouriteSite(it.siteId)
                        siteClusterRenderer.setSelectedSiteId(it.siteId)
                        googleMap?.moveCamera(CameraUpdateFactory.zoomBy(0f))
                    } else {
                        favouriteSiteId = it.siteId
                    }
                }
            }
        }
    }

    private fun addClusterItem(site: WbcSite) {
        clusterManager?.addItem(site)
    }

    /**
     * Does nothing without a map. Both onFinish and onCancel clear the flag, so an interrupted
     * animation does not leave site reloading blocked in onCameraIdle.
     */
    private fun startCameraAnimation(update: CameraUpdate, duration: Int) {
        if (googleMap == null) {
            return
        }
        cameraAnimating = true
        googleMap?.animateCamera(
            update,
            duration,
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    cameraAnimating = false
                }

                override fun onCancel() {
                    cameraAnimating = false
                }
            }
        )
    }

    /**
     * Made visible first, then slid back to its resting offset of 0.
     */
    private fun showView(view: View) {
        view.visibility = View.VISIBLE
        view.animate()
            .translationY(0f)
    }

    /**
     * Slides the view down by its own height; for example, a 300 px panel moves to translationY
     * 300. It is marked GONE in the same call.
     */
    private fun hideView(view: View) {
        view.animate()
            .translationY(view.height.toFloat())
        view.visibility = View.GONE
    }

    /**
     * Order matters here: the renderer needs the cluster manager, and marker clicks go to the
     * cluster manager so its item and cluster listeners fire. The permission check comes last,
     * once the map is fully wired.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        clusterManager = ClusterManager<WbcSite>(requireContext(), map)
        siteClusterRenderer = MelbeDexClusterRenderer(requireContext(), map, clusterManager!!)
        // Applies a favourite id that arrived through FavouriteToggled before the renderer
        // existed.
        favouriteSiteId?.let(siteClusterRenderer::setSelectedSiteId)
        map.setOnCameraIdleListener(this)
        map.setOnMarkerClickListener(clusterManager)
        map.setOnMapClickListener(this)
        clusterManager?.let {
            it.setOnClusterItemClickListener(this)
            it.setOnClusterClickListener(this)
            it.setRenderer(siteClusterRenderer)
        }
        viewModel.checkLocationPermission(requireContext(), hasLocationFix())
    }

    /**
     * Returning true consumes the tap, so the map skips its default marker behaviour.
     */
    override fun onClusterItemClick(siteBrief: WbcSite): Boolean {
        viewModel.selectSite(siteBrief)
        return true
    }

    /**
     * Both outcomes of loadUser lead to navigateToSite, so the user's site choice goes ahead
     * whether or not loading the user succeeds.
     */
    override fun onNavigateClick(site: WbcSite) {
        AppDependencies.instance.localStore.loadUser(
            success = {
                navigateToSite(site)
            },
            failure = {
                navigateToSite(site)
            }
        )
    }

    /**
     * Stores the site in the shared menu when enabled, then leaves the screen in one of three
     * ways.
     */
    private fun navigateToSite(selectedSite: WbcSite) {
        if (navigationEnabled) {
            Logger.d("change to site ${selectedSite.id}")
            menuViewModel.setSite(selectedSite)
        }
        // Started for a site (the order summary's change of site): the site is the result.
        if (requireActivity().callingActivity != null) {
            // The site is returned under the "_EXTRA_SITE" key with RESULT_OK, and the activity
            // finishes instead of navigating.
            requireActivity().run { setResult(Activity.RESULT_OK, Intent().putExtra("_EXTRA_SITE", selectedSite)); finish() }
            return
        }
        // When the activity's fragment manager holds a single fragment, this destination is popped
        // inclusively and the main menu opens in its place; otherwise a plain pop returns to the
        // previous destination.
        if (requireActivity().supportFragmentManager.fragments.size == 1) {
            findNavController().popBackStack(R.id.wbcMelbeDexFragment, true)
            findNavController().navigate(R.id.wbcMainMenuFragment)
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * A tap on empty map hides the site panel and notifies the view model.
     */
    override fun onMapClick(latLng: LatLng) {
        hideView(binding.vwSiteInfo)
        viewModel.onDirectionsReady()
    }

    /**
     * Null bounds are ignored. Otherwise the camera animates over 1000 ms to fit the bounds inside
     * mapPadding.
     */
    private fun fitBounds(bounds: LatLngBounds?) {
        if (bounds == null) {
            return
        }
        val update = CameraUpdateFactory.newLatLngBounds(bounds, mapPadding)
        startCameraAnimation(update, 1000)
    }

    /**
     * Goes through the dispatcher so any back callbacks registered with the activity still apply.
     */
    override fun onBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onFavouriteClick(site: WbcSite) {
        viewModel.onSiteClicked(site)
    }

    override fun onClusterClick(cluster: Cluster<WbcSite>): Boolean {
        viewModel.onClusterClicked(cluster)
        return true
    }

    /**
     * False without a map. Otherwise true whenever the visible region's near-left latitude is not
     * exactly 0.0; for example, -37.8 gives true and 0.0 gives false.
     */
    private fun hasLocationFix(): Boolean {
        return googleMap != null && googleMap?.projection?.visibleRegion?.nearLeft?.latitude != 0.0
    }

    /**
     * A grant leads to the my-location flow; a refusal falls back to the view model's map-ready
     * handling.
     */
    override fun onLocationResult(granted: Boolean) {
        if (granted) {
            viewModel.onMyLocationClicked()
        } else {
            viewModel.onMapReady()
        }
    }

    companion object {
        /**
         * Street-level zoom used when centring on a single point or site.
         */
        private const val NEAR_ZOOM = 15f
    }
}
