/*
 * Shows the signed-in user's account details over a blurred background. The view model's user data
 * is refreshed on every resume. Observers set up in onCreate fill in the user fields and the
 * email-confirmation state, and turn view-model UI events into dialogs. Connectivity changes
 * switch the content's visibility and the action bar's text and color. The action bar's edit
 * action opens EditAccountActivity with the current user, and a RESULT_OK result from it triggers
 * another refresh. Back finishes with RESULT_OK.
 */
package com.bp.bpmenz.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bp.bpmenz.app.AccountEditEvent
import com.bp.bpmenz.app.AccountScreen
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.base.dynamicbackground.BaseDynamicBackgroundActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.TransparentViewTheme
import core.LazyWrapper
import app.databinding.ActionBarLayoutBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ColorIds
import app.res.DrawableIds
import res.StringIds
import app.common.resource
import app.theme.BackgroundImage
import viewmodel.AccountUiEvent
import viewmodel.AccountViewModel

class AccountActivity: BaseDynamicBackgroundActivity(), ActionBarView.BackCallback,
    ActionBarView.ActionListener{
    private val viewModel: AccountViewModel by LazyWrapper.Delegating(viewModel<AccountViewModel>())
    companion object IntentLauncher{

        fun createIntent(context: Context?): Intent{
            return Intent(context, AccountActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate before any observer or callback is set up, so every other method relies
     * on onCreate having run first.
     */
    private lateinit var binding: ActionBarLayoutBinding

    private fun bindUser(user: User){
        binding.firstNameText.setText(user.firstName)
        binding.lastNameText.setText(user.lastName)
        binding.emailText.setText(user.email)
        binding.phoneText.setText(user.phone)
    }

    /**
     * The offline placeholder data is set once. The collector then stays active for as long as
     * lifecycleScope does, and reapplies visibility on every online-state emission, including the
     * first.
     */
    private fun setOfflineView() {
        binding.offlineItem.setOfflineData(
            OfflineFactory.create<TransparentViewTheme>().createTheme().viewData
        )
        lifecycleScope.launch {
            connectivityMonitor.onlineState.collect { isOnline ->
                binding.setVisible(isOnline)
                binding.actionBar.setTextVisibility(isOnline)
            }
        }
    }

    /**
     * Runs on each userData emission, so the click listener is replaced and always uses the latest
     * user. If that user's email is null, a click does nothing.
     */
    private fun bindEditAction(user: User) {
        binding.setConfirmedEmail(user.confirmedEmail)
        binding.editButton.setOnClickListener {
            user.email?.let { email -> viewModel.sendVerificationEmail(email) }
        }
    }

    override fun onAction() {
        // Returns while offline before the analytics event is logged. The event is still logged
        // when no current user is loaded yet.
        if(!isNetworkConnected()) return
        AppDependencies.instance.analytics.logEvent(AccountEditEvent)
        val user = viewModel.currentUser ?: return
        val intent = Intent(this, EditAccountActivity::class.java)
        intent.putExtra(EditAccountActivity.userExtraKey, user)
        // Only a RESULT_OK result reloads the user. Any other result leaves the shown data as it
        // is.
        activityLauncher.launch(intent){ result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.refreshUserInfo()
            }
        }
    }

    override fun getBackgroundKey(): BackgroundImage {
        return BackgroundImage.STANDARD_BLURRED
    }

    override fun applyBackground(bitmap: Bitmap) {
        binding.backgroundImage.setImageBitmap(bitmap)
    }

    override fun onDisconnected() {
        // Calls super first, then updates the action text color for the disconnected state.
        super.onDisconnected()
        binding.actionBar.setActionTextColor(
            ContextCompat.getColor(this, ColorIds.actionTextDisconnected)
        )

    }

    override fun onConnected() {
        super.onConnected()
        binding.actionBar.setActionTextColor(
            ContextCompat.getColor(this, ColorIds.actionTextConnected)
        )

    }

    /**
     * Routes system back through onBack, so it finishes with the same RESULT_OK as the action
     * bar's back.
     */
    override fun onBackPressed() {
        this.onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, AccountScreen)
        binding = ActionBarLayoutBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        // Null users are ignored, which leaves the previously bound values on screen.
        viewModel.userData.observe(this) { user ->
            if (user == null) return@observe
            bindEditAction(user)
            bindUser(user)
        }

        setOfflineView()

        viewModel.uiEvent.observe(this){ event ->
            when(event){
                is AccountUiEvent.ShowDialog -> {
                    val icon = DrawableIds.dialogIcon

                    val model = DialogModel.Basic(
                        title = StringIds.showDialogTitle.resource(),
                        message = StringIds.showDialogMessage.resource(),
                        iconResource = icon,
                        positiveButton = DialogModel.ButtonSpec(
                            text = StringIds.dialogButton.resource(),
                            onClick = { true }
                        )
                    )
                    BasicDialog(this,  model).show()
                }
                is AccountUiEvent.SetBusy -> {
                    // Marks the email as confirmed in the layout before the dialog appears,
                    // without waiting for userData to change.
                    binding.setConfirmedEmail(true)
                    val icon = DrawableIds.dialogIcon

                    val model = DialogModel.Basic(
                        title = StringIds.setBusyDialogTitle.resource(),
                        message = StringIds.setBusyDialogMessage.resource(),
                        iconResource = icon,
                        positiveButton = DialogModel.ButtonSpec(
                            text = StringIds.dialogButton.resource(),
                            onClick = { true }
                        )
                    )
                    BasicDialog(this,  model).show()

                }
            }
        }


    }

    override fun onPause() {
        super.onPause()
        // Clearing the callback here pairs with setCallback in onResume, so action bar events
        // reach this activity only while it is resumed.
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setCallback(this)
        // Reloads on every resume, including the first one after onCreate, so data changed on
        // another screen shows up on return.
        viewModel.refreshUserInfo()

    }

    override fun onBack() {
        // Always reports RESULT_OK with an empty Intent to whoever started this activity.
        this.setResult(Activity.RESULT_OK, Intent())
        this.finish()
    }
}
