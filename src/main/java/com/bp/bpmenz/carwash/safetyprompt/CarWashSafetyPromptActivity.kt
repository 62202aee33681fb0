/*
 * Shows a car wash safety prompt as two bullet-styled text lines, a checkbox and a confirm button.
 * Its layout is bound to a ToggleSettingViewModel. Confirming writes the checkbox state through
 * that view model, returns RESULT_OK and closes the screen. The action bar's back arrow leaves
 * through onBackPressed without setting a result.
 */
package com.bp.bpmenz.carwash.safetyprompt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.databinding.DataBindingUtil
import app.R
import app.base.BaseActivity
import app.databinding.ItemDetailBinding
import app.spans.BulletSpan
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.ToggleSettingViewModel

class CarWashSafetyPromptActivity : BaseActivity() {

    companion object {
        /**
         * No extras are added because the screen reads nothing from its intent.
         */
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, CarWashSafetyPromptActivity::class.java)
        }
    }

    private val viewModel: ToggleSettingViewModel by viewModel()

    private lateinit var binding: ItemDetailBinding

    private val bulletLeadingIndent = 6
    private val bulletTrailingIndent = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_wash_safety_prompt)
        // Lets LiveData used in the layout's binding expressions update while this activity is
        // alive.
        binding.lifecycleOwner = this
        binding.setPresenter(viewModel)

        binding.actionBar.setTitle(R.string.car_wash_safety_prompt_title)
        binding.actionBar.setBackCallback(::goBack)

        binding.secondaryText.text = getString(R.string.car_wash_safety_prompt_line_1).styled()
        binding.tertiaryText.text = getString(R.string.car_wash_safety_prompt_line_2).styled()
        binding.button.setOnClickListener(::onConfirmClicked)
    }

    /**
     * The span runs from 0 to length, so it covers the whole string and gives each line a single
     * white BulletSpan built from the two indent fields.
     */
    private fun String.styled() = SpannableString(this).apply {
        setSpan(BulletSpan(bulletLeadingIndent, bulletTrailingIndent, Color.WHITE), 0, length, 0)
    }

    private fun goBack() = onBackPressed()

    private fun onConfirmClicked(view: View) {
        // The setting is written only once, at confirmation, from the checkbox's current state. A
        // null first argument is passed where a listener would pass its source view.
        viewModel.onCheckedChanged(null, binding.checkBox.isChecked)
        // RESULT_OK is set only on this path, so a caller can tell a confirmation apart from
        // backing out.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
