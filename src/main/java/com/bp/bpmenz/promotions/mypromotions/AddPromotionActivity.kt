/*
 * Lets the user enter a promotion code and returns the activated promotion to the caller. The
 * injected presenter is given this activity as its view, plus a lambda that yields the view model
 * only when it is called. onCreate hands the presenter any code and deep-link flag from the
 * launching intent, then wires the activate button and the keyboard Done action to
 * presenter.activateClicked. The presenter reaches back through showPromoCode, which fills the
 * input field, and showPromotion, which finishes with the promotion as a result extra. start/stop
 * and the action bar back callback follow onResume/onPause, and backing out returns
 * RESULT_CANCELED.
 */
package com.bp.bpmenz.promotions.mypromotions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.promotions.add.AddPromotionContract
import app.promotions.add.PromotionMembershipView
import app.base.BaseActivity
import app.base.PresenterViewModel
import com.bp.bpmenz.app.AddPromotionScreen
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.PromotionMembership
import app.databinding.FooterBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.R
import app.common.finishWithResult
import app.common.setClickListener

class AddPromotionActivity : BaseActivity(), PromotionMembershipView, ActionBarView.BackListener {

    companion object {
        private const val _EXTRA_PROMO_CODE = "_EXTRA_PROMO_CODE"
        private const val _EXTRA_PROMO = "_EXTRA_PROMO"
        private const val _EXTRA_FROM_DEEPLINK = "_EXTRA_FROM_DEEPLINK"

        /**
         * A null code adds no extra, so getStringExtra in onCreate returns null for it.
         */
        fun createIntent(context: Context, promoCodeToAdd: String?, fromDeepLink: Boolean): Intent =
            Intent(context, AddPromotionActivity::class.java).apply {
                promoCodeToAdd?.let { putExtra(_EXTRA_PROMO_CODE, it) }
                putExtra(_EXTRA_FROM_DEEPLINK, fromDeepLink)
            }
    }

    private val viewModel: PresenterViewModel by viewModel()

    // The view model is handed over as a provider, resolved when the presenter asks for it.
    val presenter: AddPromotionContract by inject { parametersOf(this, { viewModel }) }

    private lateinit var mBinding: FooterBinding

    override fun showPromotion(promo: PromotionMembership) {
        val result = Intent().putExtra(_EXTRA_PROMO, promo)
        finishWithResult(result)
    }

    override fun showPromoCode(promoCode: String) {
        mBinding.buttonTextEdit.inputField.setText(promoCode)
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies
            .instance
            .analytics
            .setCurrentScreen(this, AddPromotionScreen)

        // mBinding must be set here, before the listeners below and before onResume touches the
        // action bar.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_promotion)

        val promoCode = intent.getStringExtra(_EXTRA_PROMO_CODE)
        val fromDeepLink = intent.getBooleanExtra(_EXTRA_FROM_DEEPLINK, false)
        // Without the extras the presenter gets a null code and false, the getBooleanExtra
        // default.
        presenter.onDeepLinkPromoCode(promoCode, fromDeepLink)

        mBinding.buttonTextEdit.actionButton.setClickListener {
            presenter.activateClicked(mBinding.buttonTextEdit.inputField.text.toString())
        }
        // Only IME_ACTION_DONE is consumed (returns true); every other action returns false and
        // gets the editor's default handling.
        mBinding.buttonTextEdit.inputField.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    presenter.activateClicked(v.text.toString())
                    return@setOnEditorActionListener true
                }
            }
            false
        }

    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
        // Back callbacks are dropped while paused and registered again in onResume, so the action
        // bar only reaches a resumed activity.
        mBinding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
        mBinding.actionBar.setBackCallback(this)
    }

    /**
     * Shared by hardware back and the action bar arrow.
     */
    override fun onBack() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
