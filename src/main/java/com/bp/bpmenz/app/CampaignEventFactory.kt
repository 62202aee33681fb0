package com.bp.bpmenz.app

import java.util.Locale

/**
 * The event name is built from the campaign value, so each distinct campaign becomes its own event
 * name.
 */
object CampaignEventFactory {

    /**
     * Lowercasing makes "Summer" and "SUMMER" map to one name, campaign_summer; the result follows
     * the root locale, independent of the device.
     */
    fun campaignEvent(
        utmCampaign: String
    ) = AnalyticsManager.Event("campaign_${utmCampaign.lowercase(Locale.ROOT)}")
}
