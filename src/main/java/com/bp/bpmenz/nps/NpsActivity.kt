/*
 * Hosts a multi-page survey flow that is driven by an injected NpsActions presenter, with this
 * activity acting as its view. The presenter calls the show*Page methods to swap a fragment into
 * the container, and setTitle and setProgress to update the action bar. onCreate passes the
 * transaction id to the presenter and then calls load(). onResume and onPause start and stop the
 * presenter and attach or detach the back callback. The flow ends with RESULT_OK through
 * showThankYou, or with RESULT_CANCELED through showRetry or when back navigation empties the
 * fragment stack.
 */
package com.bp.bpmenz.nps

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.base.PresenterViewModel
import app.databinding.NpsActivityBinding
import app.res.ResourceIds
import app.theme.BackgroundImage
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.NpsScreen
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.ConfirmationNpsPage
import com.bp.bpmenz.models.FormNpsPage
import com.bp.bpmenz.models.IntroNpsPage
import com.bp.bpmenz.models.account.User
import nps.NpsActions
import nps.NpsView
import nps.TitledFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NpsActivity : BaseDynamicBackgroundActivity(),
        NpsView,
        ActionBarView.BackCallback
{
    private val backgroundType: BackgroundImage = BackgroundImage.STANDARD_BLURRED
    private val viewModel: PresenterViewModel by viewModel()
    // Koin receives this activity together with a lambda, so the presenter resolves the view model
    // when it needs it, not when it is injected. Because of by inject, the presenter is created on
    // first access, which is setUniqueCode in onCreate.
    val presenter: NpsActions by inject(parameters = { parametersOf(this, { viewModel }) })
    lateinit var binding: NpsActivityBinding

    // Asks the presenter on every read; nothing is cached here.
    val user: User
        get() = presenter.getUser()

    override fun showThankYou() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // The same tag names both the fragment and its back-stack entry, which lets onBackPressed find
    // the fragment again from the entry name.
    private fun showFragment(fragment: Fragment, tag: String) {
        with(supportFragmentManager.beginTransaction())
        {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            replace(ResourceIds.fragment_container, fragment, tag)
            addToBackStack(tag)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(
            this,
            NpsScreen
        )
        binding = NpsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is null when the extra is missing, and it is passed to the presenter unchanged.
        val transactionId = intent.getStringExtra("_EXTRA_TRANSACTION_ID")
        presenter.setUniqueCode(transactionId)
        presenter.load()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
        // The callback is set on every resume and cleared in onPause, so action-bar back taps
        // reach the activity only while it is in the foreground.
        binding.actionBar.setBackCallback(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
        binding.actionBar.clearCallbacks()
    }

    override fun getBackgroundKey(): BackgroundImage {
        return backgroundType
    }

    override fun applyBackground(bmp: Bitmap) {
        binding.icon.setImageBitmap(bmp)
    }

    override fun setProgress(text: String) {
        binding.actionBar.setActionText(text)
    }

    override fun setTitle(title: String) {
        binding.actionBar.setTitle(title)
    }

    override fun onBack() {
        onBackPressed()
    }

    // Each page type is shown by its own fragment class, tagged with the key the presenter
    // supplies.
    override fun showIntroPage(page: IntroNpsPage, forKey: String) {
        showFragment(app.nps.view.NpsFragment.newInstance(this, page), forKey)
    }

    override fun showConfirmationPage(page: ConfirmationNpsPage, forKey: String) {
        showFragment(app.nps2.NpsFragment.newInstance(this, page), forKey)
    }

    override fun showFormPage(page: FormNpsPage, forKey: String) {
        showFragment(app.nps.NpsFragment.newInstance(this, page), forKey)
    }

    // Also used by onBackPressed when no pages remain.
    override fun showRetry() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Tell the presenter which page is now on top; close once the back stack is empty
        try {
            // super has already popped the stack, so count - 1 is the new top. For example, with 2
            // entries, one is popped and index 0 is read. With 1 entry the count drops to 0, the
            // index becomes -1, the lookup throws, and the catch closes the activity.
            val backStackEntry =
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            val key = backStackEntry.name
            // A failed lookup or cast also ends up in the catch block, but the activity closes
            // only when the stack is empty.
            presenter.onFragmentBack(this.supportFragmentManager.findFragmentByTag(key) as TitledFragment)
        } catch (e: Exception) {
            e.toString()
            if (supportFragmentManager.backStackEntryCount == 0) {
                showRetry()
            }
        }
    }
}
