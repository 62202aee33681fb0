/*
 * Shows the intro screen and routes its login and sign-up buttons, which report back to the
 * activity through IntroViewListener. Launch extras steer the screen. A promo code extra changes
 * the heading and is forwarded to sign-up, and after a successful login it opens the promo code
 * screen instead of the dashboard. A logged-out flag shows an error on creation. Both buttons log
 * an analytics event and start their screen only when the Play Services check passes.
 */
package com.bp.bpmenz.intro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import app.base.BaseActivity
import app.databinding.IntroBinding
import app.common.PlayServicesChecker
import app.logging.Logger
import com.bp.bpmenz.R
import com.bp.bpmenz.account.LoginActivity
import com.bp.bpmenz.account.SignUpActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.IntroLogInEvent
import com.bp.bpmenz.app.IntroSignUpEvent
import com.bp.bpmenz.app.IntroVideoScreen
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.quavoro.promocode.TYCPromocodeActivity

class IntroActivity : BaseActivity(), IntroView.IntroViewListener {

    companion object IntroActivityCompanion {

        /**
         * Both extra keys take this class's simple name as their prefix, so senders must build
         * their keys from these constants rather than from literal strings.
         */
        private val EXTRA_PREFIX: String = GateKeeperActivity::class.java.simpleName
        val loggedOutExtra = EXTRA_PREFIX + ".EXTRA_SHOW_LOGGED_OUT"
        val promoCodeExtra = EXTRA_PREFIX + ".EXTRA_PROMO_CODE"

        /**
         * onActivityResult handles this request code itself, and results with any other code fall
         * through to the base class.
         */
        val loginRequestCode = 9000
    }

    private lateinit var binding: IntroBinding

    private fun initViews() {
        binding.introView.setIntroViewInterface(this)
        // The presence of the extra alone switches the heading, even when it holds no usable code.
        if (intent.hasExtra(promoCodeExtra)) {
            binding.introView.setHeadingText(R.string.intro_promo_code_heading)
        }
    }

    private fun showLoggedOutDialog() {
        // An extra set to false is ignored just like a missing one.
        if (intent.hasExtra(loggedOutExtra)) {
            val showLoggedOutError = intent.getBooleanExtra(loggedOutExtra, false)
            if (showLoggedOutError) {
                val errorMessage = resources.getString(R.string.dialog_logged_out)
                handle(BaseResponse(errorMessage))
            }
        }
    }

    //region - Activity Results ----------------------------------------------------------------------
    private fun onLoginResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A promo code extra that is present but holds no string opens the dashboard
            // after a successful login.
            val promoCode = intent.getStringExtra(promoCodeExtra)
            if (promoCode != null) {
                val promoCodeIntent = TYCPromocodeActivity.createIntent(this, promoCode, true)
                startActivity(promoCodeIntent)
            } else {
                val mainDashboardIntent = DashboardActivity.IntentBuilder.createIntent(this)
                startActivity(mainDashboardIntent)
            }
            // Finishing only on RESULT_OK keeps this screen open when login is cancelled, so the
            // user lands back here.
            finish()
        }
    }

    //endregion ----------------------------------------------------------------------

    override fun onLoginPressed() {
        Logger.i("btnLoginPressed()")
        AppDependencies.instance.analytics.logEvent(IntroLogInEvent)
        // When the check fails, the button only logs and nothing opens.
        if (PlayServicesChecker.isPlayServicesAvailable(this)) {
            val i = Intent(this, LoginActivity::class.java)
            resultLauncher.launch(i){
                onLoginResult(it)
            }
        }
    }

    override fun onSignupPressed() {
        Logger.i("btnSignupPressed()")
        AppDependencies.instance.analytics.logEvent(IntroSignUpEvent)
        if (PlayServicesChecker.isPlayServicesAvailable(this)) {
            val i = Intent(this, SignUpActivity::class.java)

            //region - Promo code ----------------------------------------------------------------------
            if (intent.hasExtra(promoCodeExtra)) {
                val promoCode = intent.getStringExtra(promoCodeExtra)
                // A value that is not a string reads back as null and is forwarded as null.
                i.putExtra(SignUpActivity.PROMO_CODE_EXTRA, promoCode)
            }
            //endregion ----------------------------------------------------------------------

            startActivity(i)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == loginRequestCode) {
            // Under this request code, any result other than RESULT_OK shows the Play Services
            // missing dialog.
            if (resultCode != Activity.RESULT_OK) {
                PlayServicesChecker.showPlayServicesMissingDialog(this)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, IntroVideoScreen)

        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflation must come before initViews, which reads the lateinit binding and would throw
        // if it were still unset.
        binding = IntroBinding.inflate(inflater)

        setContentView(binding.root)

        initViews()
        showLoggedOutDialog()
    }
}
