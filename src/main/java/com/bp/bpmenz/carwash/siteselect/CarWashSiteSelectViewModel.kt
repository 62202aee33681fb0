/*
 * Forwards a site selection only when the site exists and allows mobile car wash; otherwise
 * nothing is posted.
 */
package com.bp.bpmenz.carwash.siteselect

import app.base.DebouncedViewModel
import com.bp.bpmenz.models.sites.SiteIndex

class CarWashSiteSelectViewModel : DebouncedViewModel<SiteSelectAction>() {
    fun selectSite(site: SiteIndex?) {
        site?.takeIf { it.carWashMobileEnabled }
            ?.run {
                postEvent(SiteSelectAction.ShowPurchaseCarWash(id, name, supportPhone))
            }
    }
}
