/*
 * Reads the utm_campaign query parameter from a URL and, when it is present, logs a campaign
 * analytics event built from it.
 */
package app.common

import android.net.Uri
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CampaignEventFactory

object CampaignTracker {
  fun trackCampaign(url: String, analytics: AnalyticsManager) {
    val uri = Uri.parse(url)
    uri.getQueryParameter("utm_campaign")?.let {
      analytics.logEvent(CampaignEventFactory.campaignEvent(it))
    }
  }
}
