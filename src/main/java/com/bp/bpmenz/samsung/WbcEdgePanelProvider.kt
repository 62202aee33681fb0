/*
 * Drives an edge panel that shows the user's key tag, its QR code and coffee stamps, held in two
 * shared RemoteViews. When the panel becomes visible, loadUserCards loads the user and, if the
 * device is online, collects key tags from the repository. The last tag is stored locally and
 * rendered; with no network or a failed request the stored tag is used instead, and with no user a
 * login prompt is shown. Every render path resets all views first and then shows only what its
 * case needs. Render steps use safe calls, so they change nothing until updateAllWidgets has
 * created the views, and updateAllWidgets then pushes the views to every panel id.
 */
package com.bp.bpmenz.samsung

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.RemoteViews
import cocktail.CocktailPanelManager
import cocktail.CocktailPanelProvider
import com.bp.bpmenz.account.LoginActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.EdgeWidgetOpenEvent
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.alnolio.KeyTag
import app.common.formatWithSpaces
import di.DataLocator
import app.format.toBoldSpanned
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qr.QrCodeGenerator
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringIds
import app.res.StringIds2

/**
 * Edge Panel provider showing the user's active key tag, its QR code and coffee card stamps.
 */
class WbcEdgePanelProvider : CocktailPanelProvider() {
    // Shared RemoteViews instances
    companion object {
        /**
         * Held in the companion, so every provider instance in the process edits and pushes the
         * same two objects; summaryViews holds the title, QR code, barcode and login button, and
         * fullViews holds the containers and stamps.
         */
        private var summaryViews: RemoteViews? = null
        private var fullViews: RemoteViews? = null
    }
    /**
     * The DataLocator is only built on the first getApiClient call.
     */
    private val apiClientLazy = lazy { DataLocator() }
    /**
     * Flow collection and view edits run on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Renders the locally stored active tag with QR code and barcode number.
     */
    private fun showActiveTag(context: Context, keyTag: KeyTag) {
        // Resetting first stops views left from an earlier state, such as stamps or the login
        // button, from showing through.
        resetViews()
        setTitleResource(context, StringIds2.cachedTagTitle)
        setTagImage(keyTag)
        fullViews?.setViewVisibility(ResourceIds.cachedTagContainer, View.VISIBLE)
    }

    /**
     * Offline fallback: with no stored tag the panel is treated as logged out.
     */
    private fun showCachedTag(context: Context) {
        val activeTag = AppDependencies.instance.localStore.getWbcKeyTag()
        if (activeTag != null) {
            showActiveTag(context, activeTag)
        } else {
            showLoggedOut(context)
        }
    }

    /**
     * onComplete runs on every branch: once on user failure or when offline, and once per result
     * the flow emits when online; the caller uses it to push the edited views.
     */
    private fun loadUserCards(context: Context, onComplete: () -> Unit) {
        AppDependencies.instance.localStore.loadUser(
            success = {
                if (isNetworkConnected(context)) {
                    scope.launch {
                        getApiClient().elsaNiaRepository.getElsaNiaV3().collect { result ->
                            result.onSuccess { response ->
                                val cards = response.keyTags
                                // A null list renders nothing new, but onComplete below still
                                // pushes the views as they stand.
                                if (cards != null) {
                                    // The last card is stored as the active tag for offline
                                    // display and is also the one rendered here.
                                    cards.lastOrNull()?.let { getApiClient().preferences.setWbcKeyTag(it) }
                                    // An empty or null discountText selects the coffee-card
                                    // layout; any text selects the summary layout, which uses that
                                    // text as the title. An empty list falls back to the stored
                                    // tag.
                                    if (cards.isNotEmpty()) {
                                        val last = cards.last()
                                        if (last.discountText.isNullOrEmpty()) {
                                            showCoffeeCard(context, last)
                                        } else {
                                            showTagSummary(context, last)
                                        }
                                    } else {
                                        showCachedTag(context)
                                    }
                                }
                                onComplete()
                            }.onFailure {
                                // The stored tag is shown and pushed before the error is logged
                                // and recorded.
                                showCachedTag(context)
                                onComplete()
                                it.printStackTrace()
                                AppDependencies.instance.analytics.recordException(it)
                            }
                        }
                    }
                } else {
                    showCachedTag(context)
                    onComplete()
                }
            },
            failure = {
                showLoggedOut(context)
                onComplete()
            }
        )
    }

    /**
     * Both views are created together, so checking fullViews alone is enough; later calls reuse
     * them with whatever the last render left in them.
     */
    private fun updateAllWidgets(context: Context, cocktailManager: CocktailPanelManager, cocktailIds: IntArray) {
        if (fullViews == null) {
            fullViews = RemoteViews(context.packageName, StringIds.fullPanelLayout)
            summaryViews = RemoteViews(context.packageName, StringIds.summaryPanelLayout)
        }
        // Click intents are bound again on every push.
        bindClickIntents(context)
        // Every id gets the same pair of view objects.
        cocktailIds.forEach { id ->
            cocktailManager.updateCocktail(id, fullViews, summaryViews)
        }
    }

    // Lazy initializer for API client
    private fun getApiClient(): DataLocator = apiClientLazy.value

    /**
     * Returns the stamp ImageView ID for the given coffee slot index.
     */
    private fun getCoffeeSlotId(index: Int): Int = when (index) {
        // Slots run from 1 to 6; 6 and any other value, including 0 or numbers above 6, fall to
        // the last slot.
        1 -> ResourceIds.coffeeSlot1
        2 -> ResourceIds.coffeeSlot2
        3 -> ResourceIds.coffeeSlot3
        4 -> ResourceIds.coffeeSlot4
        5 -> ResourceIds.coffeeSlot5
        else -> ResourceIds.coffeeSlot6
    }

    /**
     * Hides all detail views in the widget.
     */
    private fun hideDetailViews() {
        // Only summaryViews is touched here, while hideAllViews covers fullViews; resetViews needs
        // both.
        summaryViews?.apply {
            setViewVisibility(ResourceIds.loginButton, View.GONE)
            setViewVisibility(ResourceIds.qrCodeImage, View.GONE)
            setViewVisibility(ResourceIds.barcodeText, View.GONE)
        }
    }

    /**
     * Hides all view containers in the widget.
     * This is useful when resetting the widget state.
     */
    private fun hideAllViews() {
        fullViews?.apply {
            setViewVisibility(ResourceIds.cachedTagContainer, View.GONE)
            setViewVisibility(ResourceIds.coffeeCardContainer, View.GONE)
            setViewVisibility(ResourceIds.discountContainer, View.GONE)
            setViewVisibility(ResourceIds.bonusCoffeeContainer, View.GONE)

            // Reset all stamp icons to invisible
            setViewVisibility(ResourceIds.coffeeSlot1, View.INVISIBLE)
            setViewVisibility(ResourceIds.coffeeSlot2, View.INVISIBLE)
            setViewVisibility(ResourceIds.coffeeSlot3, View.INVISIBLE)
            setViewVisibility(ResourceIds.coffeeSlot4, View.INVISIBLE)
            setViewVisibility(ResourceIds.coffeeSlot5, View.INVISIBLE)
            setViewVisibility(ResourceIds.coffeeSlot6, View.INVISIBLE)
        }
    }

    /**
     * Resets widget views by hiding all containers and detail views.
     * This is a convenience method that calls hideAllViews() and hideDetailViews().
     */
    private fun resetViews() {
        hideAllViews()
        hideDetailViews()
    }

    /**
     * Checks if the device has an active network connection.
     */
    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as not connected.
        return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
    }

    /**
     * Binds the login and dashboard click actions to the panel views.
     */
    private fun bindClickIntents(context: Context) {
        val loginIntent = Intent(context, LoginActivity::class.java).apply {
            // CLEAR_TOP reuses an existing LoginActivity in the task and clears the activities
            // above it.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // FLAG_IMMUTABLE and FLAG_UPDATE_CURRENT are combined so the intent cannot be changed by
        // the receiver, and an existing matching PendingIntent takes the new extras.
        val loginPending = PendingIntent.getActivity(
            context,
            0,
            loginIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        summaryViews?.setOnClickPendingIntent(ResourceIds.loginButton, loginPending)
        val dashboardIntent = DashboardActivity.createIntent(context)
        val dashboardPending = PendingIntent.getActivity(
            context,
            0,
            dashboardIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // All three fullViews containers open the same dashboard intent.
        fullViews?.setOnClickPendingIntent(ResourceIds.discountContainer, dashboardPending)
        fullViews?.setOnClickPendingIntent(ResourceIds.bonusCoffeeContainer, dashboardPending)
        fullViews?.setOnClickPendingIntent(ResourceIds.coffeeCardContainer, dashboardPending)
    }

    /**
     * Example with threshold 6: a count of 4 fills slots 1 to 4, leaves slot 5 empty and puts the
     * locked reward in slot 6, with the hint hidden. A count of 5 makes isAlmostFree true, so slot
     * 6 shows the ready reward and the hint shows. A count of 0 also shows the hint.
     */
    private fun updateStamps(coffeeCount: Int, threshold: Int) {
        val isAlmostFree = coffeeCount >= threshold - 1
        for (i in 1..threshold) {
            val color = if (coffeeCount >= i) DrawableIds.stampFilled else DrawableIds.stampEmpty
            fullViews?.setImageViewResource(getCoffeeSlotId(i), color)
            fullViews?.setViewVisibility(getCoffeeSlotId(i), View.VISIBLE)
        }
        // The last slot, already drawn as a stamp in the loop, is overwritten with the reward
        // icon.
        val bonusColor = if (isAlmostFree) DrawableIds.rewardReady else DrawableIds.rewardLocked
        fullViews?.setImageViewResource(getCoffeeSlotId(threshold), bonusColor)
        fullViews?.setViewVisibility(getCoffeeSlotId(threshold), View.VISIBLE)
        fullViews?.setViewVisibility(ResourceIds.coffeeCardHint,
            if (isAlmostFree || coffeeCount == 0) View.VISIBLE else View.INVISIBLE)
    }

    // Set title from string resource
    private fun setTitleResource(context: Context, stringId: Int) {
        // getText keeps any styling in the string resource.
        summaryViews?.setTextViewText(ResourceIds.titleText, context.resources.getText(stringId))
    }

    // Set title from dynamic string
    private fun setTitleText(text: String) {
        summaryViews?.setTextViewText(ResourceIds.titleText, text.toBoldSpanned())
    }

    // Generate and display the QR code image and the barcode number
    private fun setTagImage(keyTag: KeyTag) {
        // Show QR
        summaryViews?.setImageViewBitmap(ResourceIds.qrCodeImage, QrCodeGenerator.generate(keyTag.maskedBarcodeQr, 750))
        // hideDetailViews hid both the QR image and the barcode text, so each has to be made
        // visible again here.
        summaryViews?.setViewVisibility(ResourceIds.qrCodeImage, View.VISIBLE)

        // Show barcode number
        summaryViews?.setTextViewText(ResourceIds.barcodeText, keyTag.maskedBarcodeDisplay.formatWithSpaces())
        summaryViews?.setViewVisibility(ResourceIds.barcodeText, View.VISIBLE)
    }

    private fun showCoffeeCard(context: Context, keyTag: KeyTag) {
        resetViews()
        // A zero freeCoffeeCount selects the coffee card title; any other value selects the free
        // coffee title.
        setTitleResource(context, if (keyTag.freeCoffeeCount == 0) StringIds2.coffeeCardTitle else StringIds2.freeCoffeeTitle)
        setTagImage(keyTag)
        // Bonus coffees take priority over stamps; if there are none and counting is disabled,
        // only the title, QR code and barcode show.
        if (keyTag.bonusCoffeeCount > 0) {
            fullViews?.setViewVisibility(ResourceIds.bonusCoffeeContainer, View.VISIBLE)
        } else if (keyTag.coffeeCountEnabled) {
            updateStamps(
                coffeeCount = keyTag.currentCoffeeCount,
                threshold = keyTag.freeCoffeeThreshold
            )
            fullViews?.setViewVisibility(ResourceIds.coffeeCardContainer, View.VISIBLE)
        }
    }


    /**
     * Summary priority: bonus coffee first, then stamps with the discount text as title, then the
     * plain discount container.
     */
    private fun showTagSummary(context: Context, keyTag: KeyTag) {
        resetViews()
        setTagImage(keyTag)
        if (keyTag.bonusCoffeeCount > 0) {
            setTitleResource(context, StringIds2.freeCoffeeTitle)
            fullViews?.setViewVisibility(ResourceIds.bonusCoffeeContainer, View.VISIBLE)
        } else {
            if (keyTag.coffeeCountEnabled) {
                // Callers only reach here with non-empty discountText, so the empty fallback only
                // satisfies the nullable type.
                setTitleText(keyTag.discountText ?: "")
                updateStamps(
                    coffeeCount = keyTag.currentCoffeeCount,
                    threshold = keyTag.freeCoffeeThreshold
                )
                fullViews?.setViewVisibility(ResourceIds.coffeeCardContainer, View.VISIBLE)
            } else {
                setTitleText(keyTag.discountText ?: "")
                fullViews?.setViewVisibility(ResourceIds.discountContainer, View.VISIBLE)
            }
        }
    }

    // Call when user is logged out
    private fun showLoggedOut(context: Context) {
        // After the reset, only the title and login button stay visible, so no tag details from a
        // previous user remain.
        resetViews()
        setTitleResource(context, StringIds2.loggedOutTitle)
        summaryViews?.setViewVisibility(ResourceIds.loginButton, View.VISIBLE)
    }

    /**
     * Triggered by system to update widget views.
     */
    override fun updateCocktails(
        context: Context,
        cocktailManager: CocktailPanelManager,
        cocktailIds: IntArray
    ) {
        // The base update runs first, then the shared views are created if needed and pushed.
        super.updateCocktails(context, cocktailManager, cocktailIds)

        updateAllWidgets(context, cocktailManager, cocktailIds)
    }

    /**
     * Called when Edge Panel visibility changes.
     * Loads user's active tag when panel becomes visible.
     */
    override fun onCocktailVisibilityChanged(
        context: Context,
        cocktailId: Int,
        visibility: Int
    ) {
        super.onCocktailVisibilityChanged(context, cocktailId, visibility)
        // 1 means the panel became visible
        if (visibility == 1) {
            AppDependencies.instance.analytics.logEvent(EdgeWidgetOpenEvent)
            // Load active tag when panel opens
            loadUserCards(context) {
                // Ids are looked up again for this provider component, so every instance of the
                // panel is refreshed, not only cocktailId.
                val cocktailManager = CocktailPanelManager.getInstance(context)
                val cocktailIds = cocktailManager.getCocktailIds(
                    ComponentName(context, WbcEdgePanelProvider::class.java)
                )
                updateAllWidgets(context, cocktailManager, cocktailIds)
            }
        }
    }
}
