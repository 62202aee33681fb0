/*
 * Shows the messages from the SDK's MessageStream as cards in a staggered grid. Tapping a card
 * opens BPMeMessageActivity, and swiping one removes it from the list and asks the stream to
 * delete it. onCreate either rebuilds the list from the saved-state bundle or starts an
 * asynchronous fetch, and the fetch callbacks fill MessageAdapter and crossfade from the loading
 * view to the list. onSaveInstanceState writes the adapter's items under the same key that
 * onCreate reads. The inner view holder and swipe classes use the activity's adapter and binding
 * directly, so both must be set in onCreate before those classes run.
 */
package com.evnetix.stream.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseActivity
import app.databinding.LoadingRecyclerBinding
import app.databinding.MessageItemBinding
import app.list.ListAdapter
import app.logging.Logger
import app.res.R
import app.swipe.SwipeDismissRecyclerViewTouchListener
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.CarnivalMessageEvent
import com.bp.bpmenz.app.CarnivalMessagesScreen
import com.bp.bpmenz.carnival.BPMeMessageActivity
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** An Activity that shows the Message Stream in a scrollable format. */
class CarnivalMessageStreamActivity : BaseActivity(), ActionBarView.BackCallback {
  companion object Launcher {
        private val TAG = CarnivalMessageStreamActivity::class.java.simpleName

        /**
         * One instance is shared by every bind. It formats as day, full month name and 12-hour
         * time with an AM/PM marker, using the default locale as it was when the class loaded.
         */
        private val MESSAGE_DATE_FORMAT = SimpleDateFormat("dd MMMM h:mm a", Locale.getDefault())
        /**
         * Portrait or any other non-landscape orientation, including an undefined one, gives one
         * column; landscape gives two. It is read only in onCreate.
         */
        private fun getSpanCount(context: Context): Int {
            return if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
                1
            else
                2
        }

        /**
         * The intent carries no extras, so the screen always starts by restoring saved state or
         * fetching.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CarnivalMessageStreamActivity::class.java)
        }
    }


  /**
   * Stays null until onCreate creates it. It also stays null when the restored list is empty, and
   * onSaveInstanceState then saves nothing.
   */
  private var adapter: MessageAdapter? = null
  private lateinit var binding: LoadingRecyclerBinding


  /**
   * Sets the footer's offline content from the white theme and keeps contentFrame's visibility in
   * step with the online state. The collection runs in lifecycleScope, so it stops when the
   * activity is destroyed.
   */
  private fun setOffline() {
      with(binding) {
        footer.setOfflineData(OfflineFactory.getFactory(WhiteViewTheme::class).createTheme()
            .viewData)

        lifecycleScope.launch {

          // Collect the online state
          launch {
            loadingStateSource.onlineState.collect {
              // contentFrame is the footer frame (coreFooter): it shows while the app is offline and
              // hides again when it is back online.
              contentFrame.isVisible = !it
            }
          }
        }

      }
  }
  /**
   * Called on every card click, before the message screen starts.
   */
  private fun reportEvent() {
    val analytics =
        AppDependencies.instance
            .analytics
    analytics.logEvent(CarnivalMessageEvent)
  }

  /**
   * Set in onCreate from the platform's short animation time and used for both fades in
   * crossfadeViews.
   */
  private var animationDuration: Int = 0
  /**
   * One click listener is shared by the action button and the body, so tapping either opens the
   * same message.
   */
  private inner class MessageViewHolder(val binding: MessageItemBinding) :
      RecyclerView.ViewHolder(binding.cardView) {

        private fun onItemClick(activity: CarnivalMessageStreamActivity,
                                holder: MessageViewHolder, view: View) {
            reportEvent()
            val intent = Intent(applicationContext, BPMeMessageActivity::class.java)
            // The tag was set in bindMessage, so it always refers to the message most recently
            // bound to this holder.
            val messageId = binding.cardView.tag as String
            intent.putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", messageId)
            startActivity(intent)
        }

        init {
            val listener: View.OnClickListener = View.OnClickListener { view: View ->
                onItemClick(this@CarnivalMessageStreamActivity, this, view) }
            binding.actionButton.setOnClickListener(listener)
            binding.bodyView.setOnClickListener(listener)
        }
    }

    /**
     * Maps the string from message.Q() to a label and a left-side icon. Any value other than the
     * three listed, including an unknown one, falls back to the HTML label and icon. For example,
     * "video_message" gives the video label with the video icon.
     */
    private fun bindTypeLabel(message: Message, typeTextView: TextView) {
        val type = message.Q()
        when (type) {
            "image_message" -> {
                typeTextView.setText(R.string.cv_type_image)
                // The zeros leave the top, right and bottom drawables empty.
                typeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cv_ic_image, 0, 0, 0)
            }
            "video_message" -> {
                typeTextView.setText(R.string.cv_type_video)
                typeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cv_ic_video, 0, 0, 0)
            }
            "link_message" -> {
                typeTextView.setText(R.string.cv_type_link)
                typeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cv_ic_link, 0, 0, 0)
            }
            else -> {
                typeTextView.setText(R.string.cv_type_html)
                typeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cv_ic_html, 0, 0, 0)
            }
        }
    }

    /**
     * Allows both swiping and dismissing at every position. Both handlers take the same steps:
     * remove the positions from the adapter's items, notify the list, then request deletion
     * through MessageStream.
     */
    private inner class SwipeCallback : SwipeDismissRecyclerViewTouchListener.SwipeCallbacks {
        override fun canDismiss(position: Int): Boolean {
            return true
        }

        override fun onDismissed(recyclerView: RecyclerView, reverseSortedPositions: IntArray) {
            var message: Message? = null
            // The positions come in descending order, so removing a higher index first leaves the
            // lower ones valid. For example, [5, 2] removes index 5 and then index 2 with no shift
            // between them. A position that is out of range is logged to analytics and skipped.
            for (position in reverseSortedPositions) {
                try {
                    // After the loop, message holds the item removed last, which is the one at the
                    // lowest position, and deleteMessage is called with that item.
                    message = adapter!!.getItems().removeAt(position)
                    adapter!!.notifyItemRemoved(position)
                } catch (e: IndexOutOfBoundsException) {
                    AppDependencies.instance.analytics.logMessage("Carnival swipe to remove message: Index out of bounds $position")

                }

            }

            // Forces a full rebind after the item-removed notices.
            adapter!!.notifyDataSetChanged()

            deleteMessage(message!!)
        }

        /**
         * Builds a new MessageStream on each call, and its onSuccess does nothing. When the other
         * callback method runs, it shows a long Snackbar on the list. Its retry action calls
         * deleteMessage again with the same message, so a failed deletion can be retried any
         * number of times.
         */
        private fun deleteMessage(message: Message) {
            val messageStream = MessageStream()
            messageStream.a(message, object : MessageStream.a_2 {
                override fun onSuccess() {}

                override fun a(error: Error) {
                    Snackbar.make(binding.list, R.string.cv_delete_failed, Snackbar.LENGTH_LONG).setAction(R.string.cv_retry) { v -> deleteMessage(message) }.show()
                }
            })

        }

        /**
         * Same steps as onDismissed, for the swipe gesture.
         */
        override fun onSwiped(recyclerView: RecyclerView, reverseSortedPositions: IntArray) {
            var message: Message? = null

            for (position in reverseSortedPositions) {
                try {
                    message = adapter!!.getItems().removeAt(position)
                    adapter!!.notifyItemRemoved(position)
                } catch (e: IndexOutOfBoundsException) {
                    AppDependencies.instance.analytics.logMessage("Carnival swipe to remove message: Index out of bounds $position")
                }

            }

            adapter!!.notifyDataSetChanged()

            deleteMessage(message!!)
        }

        override fun canSwipe(position: Int): Boolean {
            return true
        }
    }

    /**
     * The one-argument constructor starts empty and is filled later by setMessages. The
     * two-argument one takes the list restored from saved state.
     */
    private inner class MessageAdapter : ListAdapter<MessageViewHolder> {

        constructor(context: Context) : super(context)

        constructor(context: Context, messages: ArrayList<Message>) : super(context, messages)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            val itemBinding = MessageItemBinding.inflate(LayoutInflater.from(applicationContext))
            return MessageViewHolder(itemBinding)
        }

        /**
         * Formats the timestamp, sets the data-binding variables, stores item.L() in the card's
         * tag for the click handler, then sets the image, the type label and the indicator.
         */
        override fun bindMessage(holder: MessageViewHolder, position: Int, item: Message) {
            val timestamp = MESSAGE_DATE_FORMAT.format(Date(item.u().time))
            Logger.log(TAG,
                "%s%s",
                "%s media: ",
                "content: %s",
                item.L(),
                item.F()
            )
            val binding = holder.binding
            binding.setMessage(item)
            binding.setText(timestamp.toString())
            // Holders are reused, so any animation left from a previous item is stopped first.
            binding.cardView.clearAnimation()
            binding.cardView.tag = item.L()
            val typeTextView = binding.typeTextView
            val imageView = binding.mediaImageView
            val unreadIndicatorView = binding.unreadIndicatorView
            // Cleared first, so a reused card never shows the previous message's image while the
            // new image loads or when the new message has none.
            imageView.setImageDrawable(null)
            // TextUtils.isEmpty covers both null and empty strings. The literal text "null" also
            // counts as no image, which hides the image view.
            if (!TextUtils.isEmpty(item.B()) && item.B() != "null") {
                imageView.visibility = View.VISIBLE
                Glide.with(this@CarnivalMessageStreamActivity).load(item.B()).into(imageView)
                Glide.with(this@CarnivalMessageStreamActivity).load(item.B()).into(imageView)
            } else {
                imageView.visibility = View.GONE
            }
            bindTypeLabel(item, typeTextView)
            // The indicator is visible only when item.R() returns false.
            unreadIndicatorView.visibility = if (item.R()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Goes through onBack, the same path as the action bar's back callback.
     */
    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance
            .analytics
            .setCurrentScreen(this, CarnivalMessagesScreen)
        binding = LoadingRecyclerBinding.inflate(getSystemService(
            LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.rootView)

        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        val spanCount = getSpanCount(this)
        // The 1 is StaggeredGridLayoutManager.VERTICAL. An IndexOutOfBoundsException thrown during
        // layout is logged and swallowed, so that layout pass ends instead of crashing the screen.
        binding.list.layoutManager = object :
            StaggeredGridLayoutManager(spanCount, 1) {
            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ) {
              try{
                  super.onLayoutChildren(recycler, state)
              } catch (e: IndexOutOfBoundsException){
                Logger.d("probe: IOOBE in RecyclerView")
              }
          }
        }


        // The key matches the one onSaveInstanceState writes. With an empty restored list, no
        // adapter is created and the empty-state text is shown. The next save then stores nothing,
        // so a later recreation fetches again.
        if ((savedInstanceState != null) && savedInstanceState.containsKey("com.carnival.NativeStreamActivity.messages")) {
            val messages = savedInstanceState.getParcelableArrayList<Message>(
                "com.carnival.NativeStreamActivity.messages"
            ) ?: ArrayList()

            if (messages.size < 1) {
                binding.loadingView.setFeedbackText(getString(R.string.cv_msg_center_empty))
                binding.loadingView.h()
            } else {

                adapter = MessageAdapter(this, messages)

                binding.loadingView.visibility = View.GONE
                binding.list.visibility = View.VISIBLE
            }
        } else {
            // The adapter is created empty here, so the list has one right away. runOnUiThread
            // either runs the work at once on the main thread or posts it there.
            adapter = MessageAdapter(this)
            val messageStream = MessageStream()
            messageStream
                .c(object : MessageStream.c_2 {
                    override fun a(error: Error) {
                        Logger.d(
                            TAG, "getMessages(): %s", error.localizedMessage
                        )
                        runOnUiThread { showErrorState(this@CarnivalMessageStreamActivity) }
                    }

                    override fun b(messages: ArrayList<Message>) {
                        // This post is queued before the show calls, so the adapter already holds
                        // the list when showMessages announces it with notifyItemRangeInserted(0,
                        // size).
                        runOnUiThread { adapter!!.setMessages(messages) }
                        if (messages.size < 1) {
                            runOnUiThread { showEmptyState(this@CarnivalMessageStreamActivity) }
                        } else {
                            runOnUiThread { showMessages(this@CarnivalMessageStreamActivity, messages) }
                        }
                    }

                    // The error and empty states differ only in their text. Each calls
                    // loadingView.h(), then fades the list out and the loading view in.
                    private fun showErrorState(activity: CarnivalMessageStreamActivity) {
                        activity.binding.loadingView.setFeedbackText(activity.getString(R.string.cv_load_messages_center_failed))
                        activity.binding.loadingView.h()
                        crossfadeViews(activity.binding.list, activity.binding.loadingView)
                    }

                    private fun showEmptyState(activity: CarnivalMessageStreamActivity) {
                        activity.binding.loadingView.setFeedbackText(activity.getString(R.string.cv_msg_center_empty))
                        activity.binding.loadingView.h()
                        crossfadeViews(activity.binding.list, activity.binding.loadingView)
                    }

                    private fun showMessages(activity: CarnivalMessageStreamActivity,
                                             messages: java.util.ArrayList<Message>) {
                        activity.adapter!!.notifyItemRangeInserted(0, messages.size)
                        crossfadeViews(activity.binding.loadingView, activity.binding.list)
                    }
                })
        }

        binding.list.adapter = adapter

        val swipeCallback = SwipeCallback()
        val swipeDismissTouchListener: SwipeDismissRecyclerViewTouchListener =
            SwipeDismissRecyclerViewTouchListener(binding.list, swipeCallback)

        binding.list.addOnItemTouchListener(swipeDismissTouchListener)

        setOffline()

    }

    /**
     * The back callback is registered only while the activity is resumed: it is cleared here and
     * set again in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()

    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
    }

    /**
     * getItems() is stored as the ArrayList that onCreate reads back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (adapter != null) {
            outState.putParcelableArrayList(
                "com.carnival.NativeStreamActivity.messages",
                adapter!!.getItems()
            )
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * The appearing view is faded in from alpha 0 only if it is not already visible.
     * setListener(null) removes any end listener left on that view's animator from an earlier
     * fade-out, so that listener cannot hide it again. The disappearing view fades to 0 and is set
     * to GONE when the animation ends; a view that is already GONE is left alone.
     */
    private fun crossfadeViews(disappearing: View, appearing: View) {
        if (appearing.visibility != View.VISIBLE) {
            appearing.alpha = 0f
            appearing.visibility = View.VISIBLE
            appearing.animate().alpha(1f).setDuration(animationDuration.toLong()).setListener(null)
        }

        if (disappearing.visibility != View.GONE) {
            disappearing.animate().alpha(0f).setDuration(animationDuration.toLong()).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    disappearing.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Finishes the activity. Both the system back press and the action bar's callback end up here.
     */
    override fun onBack() {
        finish()
    }
}
