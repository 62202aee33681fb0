/*
 * Shows a sliding bottom sheet for a car wash loyalty reward, bound to a BarcodeViewModel. Koin
 * creates the view model from the parcelable that the intent carries under "_ATTRIBUTES_EXTRA".
 * onCreate inflates the layout with data binding, gives the binding the view model and a lifecycle
 * owner, and then watches for the Empty session state that closes the sheet.
 */
package com.bp.bpmenz.dashboard.rewards.carwash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.SlidingActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.models.rewards.RewardsTile
import databinding.BottomSheetCarWashLoyaltyBinding
import dialogs.BasicDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.session.BarcodeViewModel
import app.session.SessionState

class CarWashLoyaltyBottomSheetActivity : SlidingActivity() {

    private var binding: BottomSheetCarWashLoyaltyBinding? = null
    private var dialog: BasicDialog? = null
    /**
     * Created lazily on first access, so the intent extra is read at that point and not at
     * construction.
     */
    private val viewModel: BarcodeViewModel by viewModel {
        parametersOf(
            intent.getParcelableExtra<Parcelable>("_ATTRIBUTES_EXTRA")
        )
    }

    private fun observeFinishEvent() = with(viewModel) {
        events.observe(this@CarWashLoyaltyBottomSheetActivity) {
            // Any other SessionState leaves the sheet open.
            if (it is SessionState.Empty) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.bottom_sheet_car_wash_loyalty
        )
        afterBindingInitialised()
        // A lifecycle owner is needed so that LiveData bound in the layout updates the views.
        binding?.lifecycleOwner = this
        binding?.model = this.viewModel
        observeFinishEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    /**
     * Both views come from the binding, so they are null until onCreate has set the content view.
     */
    override val backgroundView: View?
        get() = binding?.topSeparator
    override val slidingView: View?
        get() = binding?.sheetBackground

    companion object {
        fun createIntent(context: Context, attributes: RewardsTile.Loyalty.CarWash) = Intent(
            context,
            CarWashLoyaltyBottomSheetActivity::class.java
        )
    }
}
