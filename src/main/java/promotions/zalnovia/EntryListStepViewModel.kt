/*
 * Holds a list step's attributes, publishes the tab picked by index as LiveData, and turns back,
 * URL and action events into ZalnoViaState values via send. selectTab does nothing until
 * setEntryListStep supplies non-null attributes with tabs.
 */
package promotions.zalnovia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ChanneledBaseViewModel
import com.bp.bpmenz.models.zalnovia.Action
import com.bp.bpmenz.models.zalnovia.ActionAttributes
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.EntryListStepAttributes
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes.ListTab
import com.bp.bpmenz.promotions.zalnovia.ZalnoViaState
import logging.Logger

class EntryListStepViewModel : ChanneledBaseViewModel<ZalnoViaState>() {

    private var entryListStep: EntryListStepAttributes? = null

    private val mutableTab = MutableLiveData<ListTab>()
    /**
     * Read-only view of mutableTab for observers of tab changes.
     */
    val tab: LiveData<ListTab> = mutableTab

    /**
     * Going back ends the flow by sending Loading, which the screen takes as dismissal.
     */
    fun navigateBack() {
        send(ZalnoViaState.Loading)
    }

    fun openUrl(url: String) {
        send(ZalnoViaState.UrlOpened(url))
    }

    fun setEntryListStep(attributes: EntryListStepAttributes?) {
        this.entryListStep = attributes
    }

    fun selectTab(position: Int) {
        entryListStep?.tabs?.let {
            // A null entry at this index is skipped, leaving tab unchanged.
            it[position]?.let { tab ->
                Logger.log("update current tab data")
                // Assigning value must happen on the main thread.
                mutableTab.value = tab
            }
        }
    }

    fun handleAction(action: Action) {
        // Only internal actions to the feedback form send Closed; all other actions are ignored.
        if (action is Action.InternalAction) {
            when (action.attributes.destination) {
                ActionAttributes.InternalAttributes.Destination.FEEDBACK_FORM -> {
                    send(ZalnoViaState.Closed)
                }
                else -> {}
            }
        }
    }

}
