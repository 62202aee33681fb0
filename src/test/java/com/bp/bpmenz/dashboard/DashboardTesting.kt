package com.bp.bpmenz.dashboard

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until [done] holds (the backend answers on other threads); false after 20 s. */
fun idleUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** Taps the button of a shown dialog that reads [text]. */
fun tapDialogButton(text: String) = shadowOf(Looper.getMainLooper()).idle().let { ShadowDialog.getShownDialogs() }.filter { it.isShowing }
    .flatMap { views(it.window!!.decorView) }
    .first { it is TextView && it.text.toString() == text }.performClick()

/** The epoxy models a screen's list shows, by class. */
fun View.listModels(): List<String> = views(this).filterIsInstance<RecyclerView>()
    .mapNotNull { it.adapter as? EpoxyControllerAdapter }.flatMap { it.copyOfModels }.map { it.javaClass.simpleName }

/** Binds the item at [position] of a screen's list as the list does, and returns its view. */
fun View.listItem(position: Int): View {
    val list = views(this).filterIsInstance<RecyclerView>().first { it.adapter != null }
    val adapter = list.adapter!!
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}

/** Binds the item at [position] of a screen's list and taps it as a user would. */
fun View.tapListItem(position: Int) {
    views(listItem(position)).first { it.hasOnClickListeners() }.performClick()
}
