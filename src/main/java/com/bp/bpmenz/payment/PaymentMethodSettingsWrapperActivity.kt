/*
 * Hosts the payment method settings navigation graph inside an activity that has an action bar.
 * onCreate reads the user, payment method and id from the launch intent, starts the graph with
 * them as its start arguments, and then subscribes to the view model's events. A BackPressed event
 * pops the back stack or finishes the activity, and a Completed event sets a result code. Back
 * handling is split: the start destination goes through the dispatcher's callbacks, while other
 * destinations navigate up.
 */
package com.bp.bpmenz.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PaymentMethodSettingsScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import app.databinding.FragmentActionBarBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R

class PaymentMethodSettingsWrapperActivity : BaseActivity(), ActionBarView.ActionBarProvider {

    private lateinit var binding: FragmentActionBarBinding
    /**
     * Koin supplies this activity-scoped view model, and its events stream drives observeEvents.
     */
    private val viewModel: PaymentCardsViewModel by viewModel()
    /**
     * Lazy so that the lookup runs only after setContentView has attached the nav host view; an
     * earlier access would not find R.id.navHostFragment.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.navHostFragment)
    }

    override fun getActionBarView(): ActionBarView = binding.vwActionBar

    override fun onBackPressed() {
        // On this destination the back event goes through the dispatcher's callbacks
        if (navController.currentDestination?.id == R.id.paymentMethodSettingsStart) {
            onBackPressedDispatcher.onBackPressed()
        } else if (!navController.navigateUp()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, PaymentMethodSettingsScreen)

        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FragmentActionBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sends the action bar's back button through onBackPressed, so it follows the same
        // destination-dependent handling as the system back key.
        binding.vwActionBar.backCallback = ActionBarView.BackListener { onBackPressed() }

        // use the payment method id if present, otherwise use the payment method's bpmeId
        val paymentMethodId = intent.getStringExtra(PAYMENT_METHOD_ID_EXTRA)
                              ?: intent.getParcelableExtra<PaymentMethod>(PAYMENT_METHOD_EXTRA)!!.bpmeId

        // Reaching this line requires either the id extra or the payment method extra; with
        // neither, the !! above throws NullPointerException. The payment method entry itself may
        // be null, as it is for intents built by createIntent.
        val args = bundleOf(
            "user" to intent.getParcelableExtra<User>(USER_EXTRA_KEY),
            "paymentMethod" to intent.getParcelableExtra<PaymentMethod>(PAYMENT_METHOD_EXTRA),
            "paymentMethodId" to paymentMethodId
        )
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Starts the whole graph with the user, payment method and id as its start destination's
        // arguments, using the same keys as the generated directions.
        navHostFragment.navController.setGraph(R.navigation.paymentMethodSettings, args)

        // Called last, after the graph exists, because BackPressed handling calls navigateUp on
        // the graph's controller.
        observeEvents()
    }

    /**
     * Pops one destination, or finishes the activity when the back stack has nothing to pop.
     */
    private fun finishIfNavigationEmpty() {
        if (!navController.navigateUp()) {
            finish()
        }
    }

    private fun observeEvents() {
        viewModel.events.observe(this) {
            // Only BackPressed and Completed are acted on here; Cancel, Refresh, Delete and
            // AddZentador reach the else branch and are ignored by the activity.
            when (it) {
                is PaymentMethodSettingsEvent.BackPressed -> finishIfNavigationEmpty()
                is PaymentMethodSettingsEvent.Completed -> {
                    // Records result code 1001 without finishing, so the caller receives it only
                    // once the activity finishes by another path.
                    setResult(1001)
                }
                else -> {}
            }
        }
    }

    companion object {
        private val TAG = PaymentMethodSettingsWrapperActivity::class.java.simpleName

        /**
         * Built from the class's simple name and public, so callers and createIntent share the
         * same key.
         */
        val USER_EXTRA_KEY = TAG + "_USER_EXTRA"
        val PAYMENT_METHOD_ID_EXTRA = "extra-payment-method-id"
        private const val PAYMENT_METHOD_EXTRA = "extra-payment-method"
        private const val SERVER_CARD_STATE = "server-card-state"
        private const val LOCAL_CARD_STATE = "local-card-state"
        private const val ALPHA_VISIBLE = 1.0f
        private const val ALPHA_DIMMED = 0.5f

        /**
         * Extras are put as given, even when null. A null paymentId makes onCreate fall back to
         * the payment method extra, which this intent never sets, so callers must pass a non-null
         * id.
         */
        fun createIntent(context: Context?, user: User?, paymentId: String?): Intent {
            val intent = Intent(context, PaymentMethodSettingsWrapperActivity::class.java)
            intent.putExtra(USER_EXTRA_KEY, user)
            intent.putExtra(PAYMENT_METHOD_ID_EXTRA, paymentId)
            return intent
        }
    }
}
