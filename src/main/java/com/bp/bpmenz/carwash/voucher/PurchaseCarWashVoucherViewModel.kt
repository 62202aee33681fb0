/*
 * Exposes a car wash voucher and a support phone as observable LiveData, posts a show-instructions
 * event, and reads and stores the repository's flag for the help tooltip.
 */
package com.bp.bpmenz.carwash.voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.DebouncedViewModel
import carwash.data.CarWashDataSource
import com.bp.bpmenz.models.carwash.CarWashVoucher

class PurchaseCarWashVoucherViewModel(private val repository: CarWashDataSource) : DebouncedViewModel<VoucherEvent>() {

    private val _voucherData = MutableLiveData<CarWashVoucher>()
    private val _supportPhone = MutableLiveData<String>()

    val voucher: LiveData<CarWashVoucher> = _voucherData

    val supportPhone: LiveData<String> = _supportPhone

    /**
     * Returns the tooltip-seen flag, which is true once markInstructionsSeen has stored it.
     */
    fun isVoucherLoaded(): Boolean {
        return repository.isCarWashHelpTooltipSeen()
    }

    fun emitShowInstructions() {
        postEvent(VoucherEvent.ShowInstructions)
    }

    fun markInstructionsSeen() {
        repository.setCarWashHelpTooltip(true)
    }

    /**
     * A null phone is ignored, so observers keep the previously set number.
     */
    fun setSupportPhone(phone: String?) {
        phone?.let { _supportPhone.value = phone }
    }

    /**
     * A null voucher keeps the last one, and assigning value directly requires calling this on the
     * main thread.
     */
    fun setVoucher(voucher: CarWashVoucher?) {
        voucher?.let { _voucherData.value = voucher }
    }
}
