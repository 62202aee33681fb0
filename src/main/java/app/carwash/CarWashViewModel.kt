/*
 * Exposes a car wash screen's state as LiveData for observers to read, with a fixed menu item and
 * two commands that reset the selection or reload.
 */
package app.carwash

import android.text.SpannedString
import androidx.lifecycle.LiveData
import com.bp.bpmenz.models.carwash.CarWashCostEnquiry
import com.bp.bpmenz.models.carwash.CarWashMenuItem

interface CarWashViewModel {

    val costEnquiry: LiveData<CarWashCostEnquiry>

    val loading: LiveData<Boolean>

    val errorMessage: LiveData<String?>

    val description: LiveData<SpannedString>

    val buttonEnabled: LiveData<Boolean>

    fun clearSelection()

    fun refresh()

    val menuItem: CarWashMenuItem

}
