/*
 * Shows a continuous barcode scanner with a title and a button whose texts and background depend
 * on which scanning activity is attached. Each decoded barcode is logged and passed to that
 * activity's submitManualBarcode, and the button asks it to reset the scanner. setCallback must
 * run before the first decode, because the result handler dereferences the callback with !!.
 */
package com.bp.bpmenz.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.alnolio.AddWbcKeyTagActivity
import com.google.zxing.ResultPoint
import app.databinding.ScannerBinding
import logging.Logger
import app.res.DrawableIds
import res.StringIds
import app.permissions.BaseScanActivity
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

class AddCardScanView : RelativeLayout {
    private val binding: ScannerBinding
    private var callback: BaseScanActivity? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ScannerBinding.inflate(inflater, this)
        // decodeContinuous keeps delivering results after each one instead of stopping at the
        // first.
        binding.scannerView.decodeContinuous(object : BarcodeCallback {
             override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            }
            override fun barcodeResult(result: BarcodeResult) {
                Logger.log("Text: ${result.text}" +
                                 "Format: ${result.barcodeFormat}")
                // Throws a NullPointerException if no callback has been set.
                callback!!.submitManualBarcode(result.text)
            }
        })
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.button.setOnClickListener { v -> onButtonClick(this, v) }
    }

    fun resumeScanning() {
        binding.scannerView.resume()
    }

    fun pauseScanning() {
        binding.scannerView.pause()
    }

    /**
     * Activities other than the two matched types keep the layout's own texts and background;
     * passing null clears the callback but leaves the last texts in place.
     */
    fun setCallback(callback: BaseScanActivity?) {
        this.callback = callback
        callback?.let {
            when (it) {
                is AddWbcKeyTagActivity -> {
                    binding.titleText.setText(StringIds.wbcScanTitle)
                    binding.button.setText(StringIds.wbcScanButton)
                    binding.button.setBackgroundResource(DrawableIds.wbcButtonBackground)
                }
                is AddAasfCardActivity -> {
                    binding.titleText.setText(StringIds.aasfScanTitle)
                    binding.button.setText(StringIds.aasfScanButton)
                    binding.button.setBackgroundResource(DrawableIds.aasfButtonBackground)
                }
                else -> {}
            }
        }
    }

    companion object {
        private fun onButtonClick(scanView: AddCardScanView, v: View) {
            // Does nothing when no callback is attached.
            scanView.callback?.resetScanner()
        }
    }
}
