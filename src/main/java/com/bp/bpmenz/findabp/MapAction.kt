/*
 * Defines the fixed set of map screen events, sent as UiEvent values: site and navigation targets
 * that carry their data, camera moves to a point or area, and plain control signals.
 */
package com.bp.bpmenz.findabp

import android.net.Uri
import app.base.UiEvent
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.sites.SiteBrief
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

sealed class MapAction : UiEvent {
    data class ShowSiteInfo(val site: SiteBrief) : MapAction()
    data class GoToSiteDetails(val site: SiteBrief) : MapAction()
    data class GoToHelp(val helpCode: HelpActivity.HelpCode) : MapAction()
    data class GoToUri(val uri: Uri) : MapAction()
    data class FocusPosition(val position: LatLng, val zoomAmount: Float) : MapAction()
    data class FocusMapArea(val bounds: LatLngBounds) : MapAction()
    /**
     * Actions without data are singletons, so each is compared by identity.
     */
    object Reload : MapAction()
    object Close : MapAction()
    object Retry : MapAction()
    object Dismiss : MapAction()
}
