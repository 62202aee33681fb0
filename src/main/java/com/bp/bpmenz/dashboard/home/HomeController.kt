/*
 * Builds the home dashboard as an Epoxy grid from a dashboard data object and an optional header
 * spacing. buildModels first adds a full-width header, then lets remote config move one tile to a
 * new slot, then turns each HomeTile into its own tile model through toEpoxyModel. Each model gets
 * an id, a span and click handlers. Every click is passed to each HomeTileListener given to the
 * constructor, in the order they were passed. Remote config is fetched before the tile order is
 * read, and fetched again for each order-now tile so it can pick between two layouts.
 */
package com.bp.bpmenz.dashboard.home

import app.dashboard.tiles.AasfBalanceTileModel
import app.dashboard.tiles.HomeAasfSetUpViewModel as AasfSetUpTileModel
import app.dashboard.tiles.AddPaymentViewModel as AddPaymentTileModel
import app.dashboard.tiles.CountdownSummerDefaultTileModel
import app.dashboard.tiles.HomeCountdownSummerEnrolledViewModel as CountdownSummerEnrolledTileModel
import app.dashboard.tiles.CountdownSummerPromoViewModel as CountdownSummerPromoTileModel
import app.dashboard.tiles.CoffeeOfflineTileModel
import app.dashboard.tiles.HomeCurrentOrderViewModel as CurrentOrderTileModel
import app.dashboard.tiles.DirectionsToBPTileModel
import app.dashboard.tiles.FindBPTileModel
import app.dashboard.tiles.HeaderModel as HeaderTileModel
import app.dashboard.tiles.LearnAboutCarWashTileModel
import app.dashboard.tiles.HomeLearnAboutPicViewModel as LearnAboutPicTileModel
import app.dashboard.tiles.LoveTheWashViewModel as LoveTheWashTileModel
import app.dashboard.tiles.NoLocationTileModel
import app.dashboard.tiles.OrderNowDisabledTileModel
import app.dashboard.tiles.OrderNowFullColdDrinkTileModel
import app.dashboard.tiles.OrderNowFullTileModel
import app.dashboard.tiles.OrderNowHalfColdDrinkTileModel
import app.dashboard.tiles.OrderNowHalfTileModel
import app.dashboard.tiles.HomePicDisabledViewModel as PicDisabledTileModel
import app.dashboard.tiles.PicInitFullViewModel as PicInitFullTileModel
import app.dashboard.tiles.HomePicInitHalfViewModel as PicInitHalfTileModel
import app.dashboard.tiles.PicSetUpFullTileModel
import app.dashboard.tiles.PicSetUpHalfTileModel
import app.dashboard.tiles.PromoTileModel
import app.dashboard.tiles.PurchaseCarWashTileModel
import app.dashboard.tiles.HomeQuavoRoViewModel as ThankYouCoffeeTileModel
import app.dashboard.tiles.ThumbsUpViewModel as ThumbsUpTileModel
import app.dashboard.tiles.UpdateAppTileModel
import app.dashboard.tiles.WebLinkTileModel

import com.airbnb.epoxy.Typed2EpoxyController
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.models.dashboard.HomeTile

import logging.Logger

/**
 * A [HomeDashboardState] epoxy controller
 */
class HomeController (
    private val tileMarginSize: Int,
    private val tilesBottomOffset: Int,
    private vararg val tileClickCallback: HomeTileListener
) : Typed2EpoxyController<HomeDashboardState.HomeDashboardData, Int?>() {

    /**
     * Picks a tile model class by the runtime subtype of the receiver and adds the model to the
     * controller's current build, so it must only run inside buildModels. Most branches use the
     * tile's type as the Epoxy id, so two tiles with the same type share an id. The span override
     * returns the tile's own span.value and ignores the grid's total span count, so a tile with
     * span 1 in a 2-column grid takes half a row.
     */
    private fun HomeTile.toEpoxyModel() {
        when (this) {
            is HomeTile.PicInitFullTile -> {
                // This model has two handlers. A general tile click goes to onTileClicked, and its
                // own action goes to onPicInitFullTileClicked. Both get the value the model passes
                // in, not the captured tile.
                PicInitFullTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onTileClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(it) }
                    }
                    .onPicInitFullClick {
                        tileClickCallback.forEach { l -> l.onPicInitFullTileClicked(it) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.PicInitHalfTile -> {
                // From here most branches pass the captured tile (this) to onTileClicked, not the
                // lambda argument. Listeners therefore get the same HomeTile that was used to
                // build the model.
                PicInitHalfTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.OrderNowDisabledTile -> {
                OrderNowDisabledTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.OrderNowHalfTile -> {
                // The flag is read on every build for every order-now tile. If the flag changes
                // between builds, the same id gets a model of a different class, and Epoxy
                // replaces the view instead of binding it again.
                AppDependencies.instance.analytics.fetchRemoteConfig()
                if (AppDependencies.instance.analytics.getRemoteBoolean("new_cold_drink_tile"))
                    // this@toEpoxyModel is the same tile that plain this names in the other
                    // branches. It is written out in full inside the if/else.
                    OrderNowHalfColdDrinkTileModel()
                        .id(this@toEpoxyModel.type)
                        .tile(this@toEpoxyModel)
                        .spanSizeOverride { _, _, _ -> this@toEpoxyModel.span.value }
                        .onClick {
                            tileClickCallback.forEach { l -> l.onTileClicked(this@toEpoxyModel) }
                        }.addTo(this@HomeController)
                else
                    OrderNowHalfTileModel()
                        .id(this@toEpoxyModel.type)
                        .tile(this@toEpoxyModel)
                        .spanSizeOverride { _, _, _ -> this@toEpoxyModel.span.value }
                        .onClick {
                            tileClickCallback.forEach { l -> l.onTileClicked(this@toEpoxyModel) }
                        }.addTo(this@HomeController)
            }
            is HomeTile.OrderNowFullTile -> {
                // Works the same way as the half-width case: fetch, read new_cold_drink_tile, then
                // build either the cold-drink full model or the plain full model with the same id,
                // span and click target.
                AppDependencies.instance.analytics.fetchRemoteConfig()
                if (AppDependencies.instance.analytics.getRemoteBoolean("new_cold_drink_tile"))
                    OrderNowFullColdDrinkTileModel()
                        .id(this@toEpoxyModel.type)
                        .tile(this@toEpoxyModel)
                        .spanSizeOverride { _, _, _ -> this@toEpoxyModel.span.value }
                        .onClick {
                            tileClickCallback.forEach { l -> l.onTileClicked(this@toEpoxyModel) }
                        }.addTo(this@HomeController)
                else
                    OrderNowFullTileModel()
                        .id(this@toEpoxyModel.type)
                        .tile(this@toEpoxyModel)
                        .spanSizeOverride { _, _, _ -> this@toEpoxyModel.span.value }
                        .onClick {
                            tileClickCallback.forEach { l -> l.onTileClicked(this@toEpoxyModel) }
                        }.addTo(this@HomeController)
            }
            is HomeTile.CurrentOrderTile -> {
                // The current-order tile follows the common pattern: the id comes from type, and a
                // click sends the captured tile to each listener.
                CurrentOrderTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this)
                    }
                }.addTo(this@HomeController)
            }
            is HomeTile.PicSetUpFullTile -> {
                PicSetUpFullTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.PicSetUpHalfTile -> {
                PicSetUpHalfTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.PicDisabledTile -> {
                PicDisabledTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.FindBPTile -> {
                FindBPTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.DirectionsToBPTile -> {
                DirectionsToBPTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.AasfBalanceTile -> {
                AasfBalanceTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.AasfSetUpTile -> {
                AasfSetUpTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.AddPaymentTile -> {
                AddPaymentTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.WebLinkTile -> {
                // Kotlin turns a null in string concatenation into the text "null". For example,
                // type "web_link" with title "Offers" and no image URL gives the id
                // "web_linkOffersnull". Web link tiles of the same type get different ids only
                // when their title or image URL differ.
                WebLinkTileModel()
                    .id(this.type + this.attributes?.linkDetails?.title + this.attributes?.linkDetails?.imageUrl)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        // The listener gets the value the web link model passes, not the captured
                        // tile.
                        tileClickCallback.forEach { l -> l.onTileClicked(it) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.UpdateAppTile -> {
                UpdateAppTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.ThumbsUpTile -> {
                ThumbsUpTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.NoLocationTile -> {
                NoLocationTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.LearnAboutPicTile -> {
                LearnAboutPicTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        // Like web links and promos, this branch forwards the model's click
                        // argument rather than this.
                        tileClickCallback.forEach { l -> l.onTileClicked(it) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.CoffeeOfflineTile -> {
                // This id is the runtime class name of the tile, not its type. Only one
                // coffee-offline model per build can have a unique id.
                CoffeeOfflineTileModel()
                    .id(this.javaClass.name)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.QuavoRoTile -> {
                // QuavoRoTile is drawn with the model that is imported under the alias
                // ThankYouCoffeeTileModel.
                ThankYouCoffeeTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.LearnAboutCarWashTile -> {
                LearnAboutCarWashTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.PurchaseCarWashTile -> {
                PurchaseCarWashTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }

            is HomeTile.PromoTile -> {
                // Plain promo tiles are passed straight in. The two branches below convert other
                // tile kinds into a promo tile so they can use the same model.
                PromoTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(it) }
                    }.addTo(this@HomeController)
            }

            is HomeTile.FreeFuelPromoTile -> {
                // The model shows the result of toPromoTile, but the id still comes from the
                // original free-fuel tile's type. Clicks forward the model's argument, not this
                // FreeFuelPromoTile.
                PromoTileModel()
                    .id(this.type)
                    .tile(this.toPromoTile())
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(it) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.IxriMexIncentiveTile -> {
                // Same conversion as the free-fuel branch. The id is this tile's type and the
                // displayed data comes from toPromoTile.
                PromoTileModel()
                    .id(this.type)
                    .tile(this.toPromoTile())
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(it) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.CountdownSummerDefaultTile -> {
                // The three countdown-summer branches each have their own model class and id, and
                // they send the captured tile on click.
                CountdownSummerDefaultTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.CountdownSummerEnrolledTile -> {
                CountdownSummerEnrolledTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.CountdownSummerPromoTile -> {
                CountdownSummerPromoTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
            is HomeTile.LoveTheWashTile -> {
                // Last branch. Like the others it adds exactly one model to the current build.
                LoveTheWashTileModel()
                    .id(this.type)
                    .tile(this)
                    .spanSizeOverride { _, _, _ -> this.span.value }
                    .onClick {
                        tileClickCallback.forEach { l -> l.onTileClicked(this) }
                    }.addTo(this@HomeController)
            }
        }
    }

    /**
     * Reads remote config values without fetching them first, so it relies on buildModels calling
     * fetchRemoteConfig just before. If the key is empty, the position is missing or not positive,
     * or no tile matches, the input list is returned as it is.
     */
    private fun updateTilePosition(tiles: List<HomeTile>): List<HomeTile> {
        /*
        Moves the tile whose type matches the remote "tile_key" value to the 1-based
        "tile_position" value, leaving the order of all other tiles unchanged.
        */

        val tileKey = AppDependencies.instance.analytics.getRemoteString("tile_key")
        // A value that is missing or not a number becomes null through toIntOrNull, which turns
        // the move off.
        val tilePosition = AppDependencies.instance.analytics.getRemoteString("tile_position").toIntOrNull()
        // A position of 0 or below is rejected, so the index tilePosition - 1 is never negative.
        if (tileKey.isNotEmpty() && tilePosition != null && tilePosition > 0) {
            // Logs only after the checks pass. A match is still not certain at this point, so a
            // logged move may not happen.
            Logger.debug("move tile $tileKey to position $tilePosition")
            // Only the first tile whose type equals the key is moved. Later tiles with the same
            // type stay where they are.
            val removeTile = tiles.find { tile -> tile.type == tileKey }
            removeTile?.let {
                // Works on a copy so the list held by the dashboard data is not changed.
                val tilesTmp = tiles.toMutableList()
                tilesTmp.remove(removeTile)
                // The target index is clamped to the end of the shortened list. For example, with
                // 5 tiles and 4 left after the removal, position 2 gives index 1 (second place),
                // and position 9 gives 8, which is more than 4, so the index becomes 4 and the
                // tile is appended. Position 5 also gives index 4, so every value above the list
                // length ends up last.
                tilesTmp.add(
                    if (tilePosition - 1 > tilesTmp.size)
                        tilesTmp.size
                    else
                        tilePosition - 1,
                    it)      // NOTE: `-1` since tilePosition is 1-based
                // This return inside let leaves updateTilePosition itself, so the fall-through
                // return below only runs when no tile matched.
                return tilesTmp
            }
        }
        // Reached when a check failed or no tile has the key.
        return tiles
    }

    /**
     * Typed2EpoxyController calls this with the two values last given to setData. Each call
     * rebuilds the full model list, and Epoxy compares it with the previous one by model id.
     */
    override fun buildModels(
        homeDashboardData: HomeDashboardState.HomeDashboardData?, headerSpacing: Int?
    ) {
        // Null data adds no models, so the grid becomes empty.
        if (homeDashboardData == null)
            return
        // Tiles are built inside this let, so null header spacing leaves out both the header and
        // every tile, not just the header.
        headerSpacing?.let {
            // The header uses the fixed id 1. It is added before any tile so it is always first in
            // the grid.
            HeaderTileModel()
                .id(1)
                .setSpannedHeaderText(homeDashboardData.headerText)
                .setCustomPadding(it)
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount / 1 }
                .addTo(this)
            // Must come before updateTilePosition, which reads tile_key and tile_position without
            // fetching.
            AppDependencies.instance.analytics.fetchRemoteConfig()
            val tiles = updateTilePosition(homeDashboardData.tiles)
            // Models are added in list order, so the order after updateTilePosition is the order
            // on screen.
            tiles.forEach { tile ->
                tile.toEpoxyModel()
            }
        }
    }

}
