/*
 * Loads one site's details from the repository inside the view model's coroutine scope and passes
 * each emitted Result to the caller's success or failure callback.
 */
package app.sites

import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.UiEvent
import app.sites2.SitesRepository
import com.bp.bpmenz.models.sites.SiteDetailed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SiteDetailsViewModel(private val sitesRepository: SitesRepository) : ChanneledBaseViewModel<UiEvent>()
{
    fun refreshSite(
        mSiteUUID: String,
        success: (data: SiteDetailed.Wrapper) -> Unit,
        failed: (e: Throwable) -> Unit
    ) {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            val sitesFlows: Flow<Result<SiteDetailed.Wrapper>> =
                sitesRepository.getSite(mSiteUUID)
            sitesFlows.withDefLoadingHandler().withDefExceptionHandler()
                .collect { value ->
                    if (value.isSuccess) success(value.getOrThrow())
                    value.exceptionOrNull()?.let { failed(it) }
                }
        }
    }
}
