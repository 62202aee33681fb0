/*
 * Shows a customisation picker for one beverage category and returns the user's choice to the
 * caller as an activity result. A presenter built from the launch extras publishes states, and
 * each state rebuilds the content area with a count selector, a list of options, or both, or
 * finishes the screen. Every user action is forwarded to the presenter, and most actions call
 * confirm straight after. The result intent uses the same extra keys as the launch intent, so the
 * caller reads category, customisation and count back under the names it sent.
 */
package com.bp.bpmenz.alnolio.menuitem.customise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisation
import com.bp.bpmenz.models.alnolio.ordering.BeverageCustomisationCategory
import com.bp.bpmenz.models.alnolio.ordering.CUSTOMISATION_TYPES
import views.CountSelectorView as CounterView
import ordering.ui.BeverageCustomisationAdapter
import ordering.ui.CustomisationSelection
import ordering.ui.CustomisationSheet as OptionsView
import ordering.ui.CustomisationState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import extensions.setTint
import extensions.setTintAnimated
import logging.Logger
import java.util.Locale

class WbcCustomiseActivity : BaseActivity() {

    /**
     * The extras are read lazily on first use of the presenter. The count is cast from the raw
     * extras rather than read with getIntExtra, so a missing or null count stays null instead of
     * becoming 0.
     */
    @Suppress("DEPRECATION")
    private val presenter: CustomisationSelection by viewModel {
        parametersOf(
            intent.getParcelableExtra("_EXTRA_CATEGORY"),
            intent.getParcelableExtra("_EXTRA_CUSTOMISATION"),
            intent.extras?.get("_EXTRA_COUNT") as Int?,
            intent.getBooleanExtra("_EXTRA_INITIALLY_ADDING", false)
        )
    }
    /**
     * These hold the views currently in the content area. They are replaced each time a state
     * rebuilds it, and the setter methods below act only on the latest instance.
     */
    private var counterView: CounterView? = null
    private var optionsView: OptionsView? = null
    /**
     * Gates the confirm button; it starts false, so taps do nothing until enableConfirm runs.
     */
    private var confirmEnabled = false

    companion object Launcher {
        /**
         * A nullable count is stored boxed, which is why onCreate reads it back with a cast
         * instead of getIntExtra.
         */
        fun createIntent(
            context: Context,
            category: BeverageCustomisationCategory,
            customisation: BeverageCustomisation?,
            count: Int?,
            initiallyAdding: Boolean ): Intent {
            val intent = Intent(context, WbcCustomiseActivity::class.java)
            intent.putExtra("_EXTRA_CATEGORY", category)
            intent.putExtra("_EXTRA_CUSTOMISATION", customisation)
            intent.putExtra("_EXTRA_COUNT", count)
            intent.putExtra("_EXTRA_INITIALLY_ADDING", initiallyAdding)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customise)
        // After a 300 ms delay, tints the confirm button and fades the title and content to full
        // opacity over the platform's medium animation time.
        Handler(Looper.getMainLooper()).postDelayed({
            findViewById<Button>(R.id.btn_confirm)!!.setTint(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tv_title)!!.animate().alpha(1f)
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()).start()
            findViewById<LinearLayout>(R.id.ll_content)!!.animate().alpha(1f)
                .setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()).start()
        }, 300)

        // Tapping outside the panel cancels through the presenter instead of finishing directly.
        findViewById<LinearLayout>(R.id.ll_outside)!!.setOnClickListener {
            presenter.cancel()
        }
        // Clicks on these views are consumed without any action
        findViewById<LinearLayout>(R.id.ll_panel)!!.setOnClickListener { }
        findViewById<LinearLayout>(R.id.ll_secondary)!!.setOnClickListener { }
        findViewById<LinearLayout>(R.id.ll_secondary)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            presenter.cancel()
        }
        findViewById<Button>(R.id.btn_confirm)!!.setOnClickListener {
            if (confirmEnabled) presenter.confirm()
        }
        // The observer is registered before bind so the first state that binding produces has a
        // consumer. Any state not listed here is ignored.
        presenter.states.observe(this) {
            when (it) {
                is CustomisationState.CategoryOnly -> showCountOptions(it.category, it.selectedValue)
                is CustomisationState.CategoryCustomisation -> showCustomisationOptions(it.category, it.selectedCustomisation)
                is CustomisationState.CategoryCustomisationValue ->
                    showCustomisationWithCounter(it.category, it.selectedCustomisation, it.selectedValue)
                is CustomisationState.CustomisationSelected -> setConfirmAction(it.category, it.selectedCustomisation, it.selectedValue)
                is CustomisationState.Closed -> hideContent()
                else -> Unit
            }
        }
        presenter.bind(savedInstanceState, intent.extras)

    }

    /**
     * The adapter's first flag is true only when the category has no default customisation. The
     * same condition decides whether the no-option link is shown in showCustomisationOptions.
     */
    private fun createOptionsView(
        category: BeverageCustomisationCategory,
        selectedCustomisation: BeverageCustomisation?,
        showAllOptions: Boolean,
        selectedListener: ((BeverageCustomisation?) -> Unit)?
    ): OptionsView =
        OptionsView(this).apply {
            showCustomisations(
                BeverageCustomisationAdapter.ViewModel(
                    category.defaultCustomisationId == null,
                    category.customisations,
                    selectedCustomisation
                )
            ) {
                selectedListener?.invoke(it)
            }
        }

    private fun createCounter(
        category: BeverageCustomisationCategory,
        selectedCount: Int?
    ): CounterView =
        CounterView(this).apply {
            // The how-many text is shown only for radio-type categories.
            setHowManyTextVisibility(category.type == CUSTOMISATION_TYPES.RADIO.type)
            // Each count change is reported to the presenter and confirmed at once, so the counter
            // has no separate apply step.
            setOnCountChangedListener {
                presenter.quantityChanged(it)
                presenter.confirm()
            }
            // The initial count is applied only when one was given; a null count leaves the
            // counter's own default.
            selectedCount?.let {
                changeCount(it)
            }
        }

    fun showCountOptions(
        category: BeverageCustomisationCategory,
        selectedValue: Int?,
    ) {
        findViewById<LinearLayout>(R.id.ll_content)!!.run {
            removeAllViews()
            counterView = createCounter(category, selectedValue)
            addView(counterView)
        }

        findViewById<TextView>(R.id.tv_no_option)!!.run {
            visibility = View.VISIBLE
            paint?.isUnderlineText = true
            // Lowercasing with Locale.ENGLISH keeps the category name the same whatever the device
            // locale is.
            text = getString(R.string.no_option_for_customise, category.name.lowercase(Locale.ENGLISH))
            setOnClickListener {
                // Choosing no option is sent as a quantity of zero followed by confirm.
                presenter.quantityChanged(0)
                presenter.confirm()
            }
        }
    }

    fun showCustomisationOptions(
        category: BeverageCustomisationCategory,
        customisation: BeverageCustomisation?,
    ) {
        findViewById<LinearLayout>(R.id.ll_content)!!.run {
            removeAllViews()
            // Picking an option confirms immediately, so a single-choice category closes on one
            // tap.
            optionsView = createOptionsView(category, customisation, false) {
                presenter.radioSelectionChanged(it)
                presenter.confirm()
            }
            addView(optionsView)
        }

        findViewById<TextView>(R.id.tv_no_option)!!.run {
            // The no-option link is hidden when the category has a default customisation.
            visibility = if (category.defaultCustomisationId == null) View.VISIBLE else View.GONE
            paint?.isUnderlineText = true
            text = getString(R.string.no_option_for_customise, category.name.lowercase(Locale.ENGLISH))
            setOnClickListener {
                presenter.radioSelectionChanged(null)
                presenter.confirm()
            }
        }
    }

    fun showCustomisationWithCounter(
        category: BeverageCustomisationCategory,
        selectedCustomisation: BeverageCustomisation?,
        selectedValue: Int?,
    ) {
        findViewById<LinearLayout>(R.id.ll_content)!!.run {
            removeAllViews()
            counterView = createCounter(category, selectedValue)
            // The counter starts hidden unless a positive count was passed in. For example, a null
            // selectedValue becomes 0 and hides the counter, while 2 shows it.
            counterView?.visibility = if ((selectedValue ?: 0) > 0) View.VISIBLE else View.GONE
            // Unlike showCustomisationOptions, picking an option here does not confirm, so the
            // user can still set a count.
            optionsView = createOptionsView(category, selectedCustomisation, true) {
                presenter.radioSelectionChanged(it)
                // The counter is only shown while an option is selected
                counterView?.visibility = if (it != null) View.VISIBLE else View.GONE
                counterView?.refresh()
            }
            addView(optionsView)
            // The counter is added after the options, so it appears below them.
            addView(counterView)
        }

        findViewById<TextView>(R.id.tv_no_option)!!.run {
            visibility = View.VISIBLE
            paint?.isUnderlineText = true
            text = getString(R.string.no_option_for_customise, category.name.lowercase(Locale.ENGLISH))
            // Clears both the option and the count before confirming.
            setOnClickListener {
                presenter.radioSelectionChanged(null)
                presenter.quantityChanged(0)
                presenter.confirm()
            }
        }
    }

    fun enableConfirm() {
        confirmEnabled = true
        findViewById<Button>(R.id.btn_confirm)!!.alpha = 1.0f
    }

    fun disableConfirm() {
        confirmEnabled = false
        findViewById<Button>(R.id.btn_confirm)!!.alpha = 0.5f
    }

    /**
     * Does not finish the screen itself. It sets up the button tint animation, and only when that
     * animation finishes is the result with the given category, customisation and count returned
     * and the screen finished.
     */
    fun setConfirmAction(
        category: BeverageCustomisationCategory,
        selectedCustomisation: BeverageCustomisation?,
        selectedValue: Int?,
    ) {
        findViewById<Button>(R.id.btn_confirm)!!.setTintAnimated(ContextCompat.getColor(this, R.color.white)) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("_EXTRA_CATEGORY", category)
                putExtra("_EXTRA_CUSTOMISATION", selectedCustomisation)
                putExtra("_EXTRA_COUNT", selectedValue)
            })
            finishAfterTransition()
        }
    }

    fun setConfirmText(stringResId: Int) {
        findViewById<Button>(R.id.btn_confirm)!!.text = resources.getString(stringResId)
    }

    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.tv_title)!!.text = text
    }

    fun setTitleRes(stringResId: Int) {
        findViewById<TextView>(R.id.tv_title)!!.text = resources.getString(stringResId)
    }

    fun showRadioOptions(adapterViewModel: BeverageCustomisationAdapter.ViewModel) {
        // Passes the presenter's handler directly, so selections made here do not call confirm.
        optionsView?.showCustomisations(adapterViewModel, presenter::radioSelectionChanged)
    }

    fun setCounterSelection(selectedCount: Int) {
        // Does nothing if no counter has been created yet, as do the other counter helpers below.
        counterView?.selectCount(selectedCount, false)
    }

    fun setCounterValue(count: Int) {
        counterView?.changeCount(count)
    }

    fun resetCounter() {
        counterView?.refresh()
    }

    fun clearCounterValue() {
        // Clearing is done by setting the count to 0.
        counterView?.changeCount(0)
    }

    /**
     * Fades the content out over the short animation time, then leaves the screen in the tint
     * animation's completion callback.
     */
    fun hideContent() {
        counterView?.animate()?.alpha(0.0f)?.start()
        optionsView?.animate()?.alpha(0.0f)?.start()
        findViewById<TextView>(R.id.tv_title)!!.animate().alpha(0f)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
        findViewById<LinearLayout>(R.id.ll_content)!!.animate().alpha(0f)
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
        // Leave the screen once the confirm button tint animation has finished
        findViewById<Button>(R.id.btn_confirm)!!.setTintAnimated(ContextCompat.getColor(this, R.color.white)) {
            super.onBackPressed()
            setResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * Back is routed to the presenter instead of finishing at once. The screen closes through
     * hideContent when a Closed state arrives.
     */
    override fun onBackPressed() {
        Logger.d("onBackPressed")
        presenter.cancel()
    }
}
