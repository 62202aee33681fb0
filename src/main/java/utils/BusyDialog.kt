package utils

import app.base.BaseActivity

/** The busy dialog is the activity's shared loading dialog (showLoading shows it, retry hides it). */
fun showBusyDialog(activity: BaseActivity) = activity.showLoading()

fun dismissBusyDialog(activity: BaseActivity) = activity.retry()
