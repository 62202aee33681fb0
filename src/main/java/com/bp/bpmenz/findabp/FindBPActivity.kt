/*
 * Shows sites as clustered markers on a Google map, with a filters panel, a site info panel and a
 * floating button that switch between three ConstraintSet layouts. onCreate inflates the layout,
 * builds the constraint sets after the first layout pass and asks for the map asynchronously. When
 * the map arrives, the cluster manager is created and the view model becomes the listener for
 * marker, cluster, map-click and camera-idle events. FindBPViewModel then drives the screen
 * through its events stream, which moves panels and the camera and starts navigation. Its sites
 * stream refills the clusters, and its directions stream draws the route polylines held in
 * routeLines.
 */
package com.bp.bpmenz.findabp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.google.maps.android.clustering.ClusterManager
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.TabFindABpScreen
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.sites.SiteBrief
import com.google.android.gms.maps.SupportMapFragment
import app.common.Resource
import com.bp.bpmenz.models.filters.Filter
import app.common.RouteMapHelper
import app.common.observeOnce
import app.databinding.MapScreenBinding
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.Polyline
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import app.sites.SiteClusterRenderer
import android.transition.TransitionManager

class FindBPActivity : BaseActivity() {
    companion object Launcher {
        /**
         * Stores the initial filter names and the back-as-close flag under extra keys that
         * observeFilters and onCreate read back. The defaults give no initial filters and the
         * normal back icon.
         */
        fun createIntent(
            context: Context,
            initialFilters: Array<String> = emptyArray(),
            backAsClose: Boolean = false
        ): Intent {
            return Intent(context, FindBPActivity::class.java).apply {
                putExtra("_EXTRA_INITIAL_FILTERS", initialFilters)
                putExtra("_EXTRA_BACK_AS_CLOSE", backAsClose)
            }
        }
    }

    /**
     * The map and clusterManager are assigned only in the getMapAsync callback, so methods that
     * can run earlier guard them with isInitialized.
     */
    private lateinit var binding: MapScreenBinding
    private lateinit var map: GoogleMap
    private lateinit var mapFragment: SupportMapFragment
    private lateinit var clusterManager: ClusterManager<SiteBrief>
    /**
     * Holds the polylines currently drawn for a route, so they can be removed as a group.
     */
    private var routeLines = listOf<Polyline>()
    private val viewModel: FindBPViewModel by viewModel()

    /**
     * Collapsed hides both panels below the screen, expanded shows the filters with the button on
     * their top edge, and full shows site info and hides the button. All three stay empty until
     * setupConstraintSets runs.
     */
    private val collapsedConstraints = ConstraintSet()
    private val expandedConstraints = ConstraintSet()
    private val fullConstraints = ConstraintSet()

    /**
     * Drops the camera move if the map is not ready yet. A finished animation is reported to the
     * view model through noOp, while a cancelled one is ignored.
     */
    private fun animateCamera(update: CameraUpdate, duration: Int) {
        if (::map.isInitialized) {
            map.animateCamera(update, duration, object : GoogleMap.CancelableCallback {
                override fun onCancel() {}
                override fun onFinish() {
                    viewModel.noOp()
                }
            })
        }
    }

    /**
     * Removes each line from the map and then empties the list, so a repeated call has nothing
     * left to remove.
     */
    private fun clearRoutes() {
        routeLines.forEach { it.remove() }
        routeLines = listOf()
    }

    private fun observeFilters() {
        // Reacts only to the first Complete filters result. The initial filters from the intent
        // are applied once, and the panel gets the filter keys without their on/off values.
        viewModel.filters.observeOnce({ it is Resource.Complete }) {
            val list = (it as Resource.Complete<Map<Filter, Boolean>>).data.keys.toMutableList()
            viewModel.applyInitialFilters(intent.getStringArrayExtra("_EXTRA_INITIAL_FILTERS"))
            binding.filters.setFilters(list)
            binding.filters.filterAdapter.notifyDataSetChanged()
        }
    }

    private fun observeEvents() {
        // Each panel change or camera move clears any drawn route first.
        viewModel.events.observe(this) {
            when (it) {
                is MapAction.Close -> {
                    clearRoutes()
                    binding.fab.setImageResource(R.drawable.ic_fab_expanded)
                    // Starting the delayed transition before applyTo makes the constraint change
                    // animate instead of jumping.
                    TransitionManager.beginDelayedTransition(binding.layout)
                    expandedConstraints.applyTo(binding.layout)
                    // Posting lets the padding use the filters panel height after the transition's
                    // layout pass, so the map centres above the panel.
                    binding.filters.post { setMapBottomPadding(binding.filters.height) }
                }

                is MapAction.ShowSiteInfo -> {
                    clearRoutes()
                    TransitionManager.beginDelayedTransition(binding.layout)
                    fullConstraints.applyTo(binding.layout)
                    binding.siteInfo.post { setMapBottomPadding(binding.siteInfo.height) }
                    binding.siteInfo.setSite(it.site)
                }

                is MapAction.Retry -> {
                    clearRoutes()
                    binding.fab.setImageResource(R.drawable.ic_fab_collapsed)
                    TransitionManager.beginDelayedTransition(binding.layout)
                    collapsedConstraints.applyTo(binding.layout)
                    // No panel covers the map in the collapsed layout, so the padding goes back to
                    // zero.
                    setMapBottomPadding(0)
                }

                is MapAction.FocusMapArea -> {
                    clearRoutes()
                    // Fits the given bounds inside the padding from padding_find_bp, animated over
                    // 1000 ms.
                    val update = CameraUpdateFactory.newLatLngBounds(it.bounds, resources.getDimension(R.dimen.padding_find_bp).toInt())
                    animateCamera(update, 1000)
                }

                is MapAction.FocusPosition -> {
                    clearRoutes()
                    val update = CameraUpdateFactory.newLatLngZoom(it.position, it.zoomAmount)
                    animateCamera(update, 1000)
                }

                is MapAction.Dismiss -> {
                    finish()
                }

                is MapAction.GoToHelp -> {
                    startActivity(HelpActivity.createIntent(this, it.helpCode))
                }

                is MapAction.Reload -> {
                    // Reclusters the items already held, for example after the zoom changes which
                    // markers merge.
                    clusterManager.cluster()
                }

                is MapAction.GoToSiteDetails -> {
                    startActivity(SiteDetailsActivity.newIntent(this, it.site.id))
                }

                is MapAction.GoToUri -> startActivity(Intent(Intent.ACTION_VIEW, it.uri))

                else -> {}
            }
        }
    }

    private fun setMapBottomPadding(bottomPadding: Int) {
        if (::map.isInitialized) {
            map.setPadding(0, 0, 0, bottomPadding)
        }
    }

    private fun setupConstraintSets() {
        collapsedConstraints.clone(binding.layout)
        // Both panels are pushed down by the filters panel height, so if the filters measure 300
        // px, each panel sits 300 px lower. The heights are read when this runs, after the first
        // layout pass.
        collapsedConstraints.setTranslationY(binding.filters.id, binding.filters.height.toFloat())
        collapsedConstraints.setTranslationY(binding.siteInfo.id, binding.filters.height.toFloat())

        // The fab sits centred on the top edge of the filters panel
        expandedConstraints.clone(binding.layout)
        expandedConstraints.connect(binding.fab.id, ConstraintSet.BOTTOM, binding.filters.id, ConstraintSet.TOP)
        expandedConstraints.connect(binding.fab.id, ConstraintSet.TOP, binding.filters.id, ConstraintSet.TOP)
        expandedConstraints.setTranslationY(binding.filters.id, 0F)
        expandedConstraints.setVisibility(binding.filters.id, View.VISIBLE)

        fullConstraints.clone(binding.layout)
        fullConstraints.setTranslationY(binding.siteInfo.id, 0F)
        fullConstraints.setVisibility(binding.siteInfo.id, View.VISIBLE)
        fullConstraints.setVisibility(binding.fab.id, View.GONE)

        // The screen starts in the collapsed layout.
        binding.layout.setConstraintSet(collapsedConstraints)
    }

    /**
     * The default back handling is not called. Only the view model's selection is reset, and in
     * this class the activity finishes only on a Dismiss action.
     */
    override fun onBackPressed() {
        viewModel.resetSelection()
    }

    /**
     * The lint check is suppressed for setMyLocationEnabled, whose argument comes from the view
     * model's check for location and services.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, TabFindABpScreen)

        binding = DataBindingUtil.setContentView<MapScreenBinding>(this, R.layout.activity_find_bp)

        // Built after the first layout pass, so the panel heights are known.
        binding.layout.post { setupConstraintSets() }

        // Initialises the maps library before CameraUpdateFactory or the map are used.
        MapsInitializer.initialize(this)

        mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        mapFragment.getMapAsync {
            map = it
            viewModel.onMapReady(it)

            clusterManager = ClusterManager<SiteBrief>(this, it)
            clusterManager.setRenderer(SiteClusterRenderer(this, it, clusterManager))
            // The view model handles item and cluster clicks, and later map clicks and camera-idle
            // events as well.
            clusterManager.setOnClusterItemClickListener(viewModel)
            clusterManager.setOnClusterClickListener(viewModel)
            // Sites that loaded before the map was ready are added here, because the sites
            // observer skips them while clusterManager is uninitialised.
            val sites = viewModel.sites.value
            if (sites is Resource.Complete) {
                clusterManager.addItems(sites.data)
                clusterManager.cluster()
            }
            it.setMyLocationEnabled(viewModel.hasLocationAndServices())
            // Marker clicks go through the cluster manager, which passes them to the item or
            // cluster listener.
            it.setOnMarkerClickListener(clusterManager)
            it.setOnMapClickListener(viewModel)
            it.setOnCameraIdleListener(viewModel)

            // The observer is registered only once the map exists, so it can draw on it. A null
            // response or null decoded points leave routeLines unchanged.
            viewModel.directions.observe(this) { response ->
                response?.decodeRoutePoints()?.let { points ->
                    routeLines = RouteMapHelper.createRoutePolylines(this, points, map)
                }
            }
        }

        binding.fab.setOnClickListener {
            viewModel.toggleFilters()
        }

        // Filter changes and site-info actions go straight to the view model, so its state stays
        // the single source for the panels.
        binding.filters.setCallback { viewModel.applyFilters(it) }
        binding.siteInfo.setCallback(viewModel)
        binding.actionBar.setBackCallback { onBackPressed() }
        // The flag changes only the icon, and pressing it still runs onBackPressed.
        if (intent.getBooleanExtra("_EXTRA_BACK_AS_CLOSE", false)) {
            binding.actionBar.setBackButtonIcon(R.drawable.ic_close)
        }
        binding.actionBar.setActionCallback { viewModel.showHelp() }

        observeEvents()
        observeFilters()

        viewModel.sites.observe(this) {
            when (it) {
                is Resource.Failed -> {
                    val error = it.error
                }

                is Resource.Loading -> {
                }

                is Resource.Complete -> {
                    val sites = it.data

                    // The full site list replaces all previous items before reclustering. Sites
                    // that arrive before the map is ready are added when the map callback runs.
                    if (::clusterManager.isInitialized) {
                        clusterManager.clearItems()
                        clusterManager.addItems(sites)
                        clusterManager.cluster()
                    }
                }
            }
        }
    }

    /**
     * Each lifecycle callback is forwarded to the map fragment after the activity's own handling.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapFragment.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapFragment.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapFragment.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapFragment.onResume()
    }

    override fun onStop() {
        super.onStop()
        mapFragment.onStop()
    }
}
