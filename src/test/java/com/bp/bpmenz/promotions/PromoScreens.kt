package com.bp.bpmenz.promotions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.testing.Screens
import app.testing.idleMainLooperUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Waits for the app's answers from the backend stand-in (they arrive on OkHttp threads). */
object PromoScreens {
    fun waitFor(what: String, condition: () -> Boolean) = idleMainLooperUntil(what, condition)

    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitFor("${activity.javaClass.simpleName} to start a screen") {
            next = shadowOf(activity).nextStartedActivity; next != null
        }
        return next!!
    }

    /** The data binding of the activity's content view. */
    fun <B : ViewDataBinding> binding(activity: Activity): B =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /** What the dialog shown last says (none: nothing). */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts) ?: emptyList()

    fun texts(view: View): List<String> = Screens.texts(view, shownOnly = false)
}
