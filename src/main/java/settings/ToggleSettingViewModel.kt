/*
 * Forwards a toggle's checked state straight to the car wash data source as the safety-prompt
 * setting. This class adds no state of its own.
 */
package settings

import android.widget.CompoundButton
import app.base.DebouncedViewModel
import carwash.data.CarWashDataSource
import com.bp.bpmenz.carwash.siteselect.SiteSelectAction

class ToggleSettingViewModel(
    private val repository: CarWashDataSource
) : DebouncedViewModel<SiteSelectAction>() {

    ///////////////////////////////////////////////////////////////////////////
    // public api
    ///////////////////////////////////////////////////////////////////////////

    fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Only isChecked is used. The button view is ignored and may be null.
        repository.setCarWashSafetyPrompt(isChecked)
    }
}
