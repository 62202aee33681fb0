/*
 * Shows a warning tile over a dynamic background. When its button is tapped, it clears the stored
 * warning flag and moves on to IntroActivity, forwarding any promo code it was launched with. It
 * asks for the standard unblurred background and shows the delivered bitmap in the tile's icon
 * image.
 */
package com.bp.bpmenz.intro

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.TileBinding
import app.theme.BackgroundImage
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.IntroScreen
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity

class WarningActivity : BaseDynamicBackgroundActivity() {

    companion object WarningActivityCompanion {

        private val TAG: String = WarningActivity::class.java.simpleName
        /**
         * JvmField exposes the key as a plain static field for Java callers.
         */
        @JvmField
        val promoCodeExtra = TAG + ".EXTRA_PROMO_CODE"
    }

    private lateinit var binding: TileBinding

    override fun getBackgroundKey() = BackgroundImage.STANDARD_UNBLURRED

    override fun applyBackground(bitmap: Bitmap) {
        binding.iconImage.setImageBitmap(bitmap)
    }

    private fun initClickListeners() {
        binding.button.setOnClickListener {
            navigateToIntro(it)
        }
    }

    private fun navigateToIntro(view: View) {
        val localStore = AppDependencies.instance.localStore
        // The flag is written before navigating, so it is already false by the time IntroActivity
        // starts.
        localStore.setShowWarning(false)
        val launchDashboard = Intent(this, IntroActivity::class.java)

        //region - Promo code ----------------------------------------------------------------------
        if (intent.hasExtra(promoCodeExtra)) {
            val promoCode = intent.getStringExtra(promoCodeExtra)
            // The code is re-keyed from this activity's extra name to IntroActivity's, since the
            // two keys are built from different prefixes.
            launchDashboard.putExtra(IntroActivity.promoCodeExtra, promoCode)
        }
        //endregion ----------------------------------------------------------------------

        startActivity(launchDashboard)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, IntroScreen)

        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = TileBinding.inflate(inflater)
        setContentView(binding.root)

        initClickListeners()
    }

}
