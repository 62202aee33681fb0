package common

import android.view.Window
import androidx.fragment.app.DialogFragment

/** The window of a dialog fragment's dialog, or null before the dialog exists. */
fun getFragmentWindow(fragment: DialogFragment): Window? = fragment.dialog?.window
