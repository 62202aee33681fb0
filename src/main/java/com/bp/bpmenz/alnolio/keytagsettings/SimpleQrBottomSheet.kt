/*
 * Shows a bottom sheet dialog holding a QR image and a text label on a tinted background. The
 * companion show stores three arguments under string keys and shows the sheet; onCreateView reads
 * two of them to fill the label and draw the QR bitmap, and onViewCreated reads the color to tint
 * the parent container.
 */
package com.bp.bpmenz.alnolio.keytagsettings

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.common.UiHelper
import app.common.formatWithSpaces
import app.databinding.SimpleCardBinding
import app.res.ColorIds
import app.res.DrawableIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import qrcode.QrCodeGenerator

class SimpleQrBottomSheet: BottomSheetDialogFragment (){

    private lateinit var binding: SimpleCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SimpleCardBinding.inflate(inflater, container, false)
        val displayCode = arguments?.getString("KEY_DISPLAY_CODE")
        val qrCode = arguments?.getString("KEY_QR_CODE")
        binding.label.text = displayCode ?: ""
        binding.icon.apply {
            // A missing code becomes an empty string, and if generate returns null the icon is
            // left without an image.
            QrCodeGenerator.generate (qrCode ?: "", 210, 2, ContextCompat.getColor(requireContext(), ColorIds.qrForeground))?.let {
                // Show the QR code at a fixed size of 200dp
                val pixels = UiHelper.dpToPx(200f).toInt()
                // Filtering is off, so the upscaled modules keep hard edges.
                setImageBitmap(Bitmap.createScaledBitmap(it, pixels, pixels, false))
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored int is used as a color resource id; the default applies only when arguments
        // is null.
        val bgColor = ContextCompat.getColor(requireContext(), arguments?.getInt("KEY_BACKGROUND_COLOR") ?: ColorIds.defaultSheetBackground)
        // Tint the sheet container that holds this view
        view.parent.let {
            // The tint is skipped if the parent is not a View.
            if (it is View) {
                it.setBackgroundResource(DrawableIds.sheetBackground)
                it.backgroundTintList = ColorStateList.valueOf(bgColor)
            }
        }
    }


    companion object {
        fun show (fm: FragmentManager,
                  displayCode: String,
                  qrCode: String,
                  backgroundColor: Int) {
            val sheet = SimpleQrBottomSheet()
            val args = Bundle()
            args.putString("KEY_QR_CODE", qrCode)
            // Only the label text gets spaces; the QR keeps the raw code.
            args.putString("KEY_DISPLAY_CODE", displayCode.formatWithSpaces())
            args.putInt("KEY_BACKGROUND_COLOR", backgroundColor)
            sheet.arguments = args
            sheet.show(fm, "SimpleQRBottomSheet")
        }
    }
}
