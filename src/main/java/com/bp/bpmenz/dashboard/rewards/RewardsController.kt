/*
 * Turns a RewardsState.RewardsData snapshot into Epoxy models. Each tile becomes at most one
 * model, chosen by its sealed subtype. HiddenTile and a TitleTile with a null value add nothing.
 * Every user interaction goes to the single clickHandler given to the constructor. Tile-level
 * listeners wrap the tapped tile in RewardsAction.RootClicked, while the AASF card, the AASF child
 * clicks and the key-tag banners pass along a RewardsAction that the model itself built. Epoxy
 * runs buildModels after setData, so each new snapshot rebuilds the whole list.
 */
package com.bp.bpmenz.dashboard.rewards

import app.rewards.views.RewardsAASFEmptyModel as AasfEmptyModel
import app.rewards.views.RewardsAASFOfflineModel as AasfOfflineModel
import app.rewards.views.RewardsAASFOperatingMultipleModel as AasfOperatingMultiModel
import app.rewards.views.RewardsTileModel as AasfOperatingSingleModel
import app.rewards.view.RewardsCarWashAccumulatingViewModel as CarWashAccumulatingModel
import app.rewards.view.RewardsCarWashDiscountViewModel as CarWashDiscountModel
import app.rewards.view.RewardsCarWashEmptyViewModel as CarWashEmptyModel
import app.rewards.view.RewardsCarWashFreeViewModel as CarWashFreeModel
import app.rewards.view.RewardsCarWashOfflineViewModel as CarWashOfflineModel
import com.airbnb.epoxy.TypedEpoxyController
import com.bp.bpmenz.models.rewards.RewardsTile
import rewards.RewardsEdrEmptyViewModel as EdrEmptyModel
import rewards.RewardsEdrOfflineViewModel as EdrOfflineModel
import rewards.RewardsEdrOperatingViewModel as EdrOperatingModel
import app.rewards.ui.AasfCardModel as AasfTileModel
import app.rewards.ui.InterimKeyTagBannerModel as InterimKeyTagModel
import app.rewards.ui.KeyTagBannerModel as KeyTagModel
import app.rewards.ui.TitledTextModel as MessageTileModel
import app.rewards.ui.TextModel as TitleModel
import app.rewards.tiles.AccumulatingWbcRewardModel as WbcAccumulatingModel
import app.rewards.tiles.DiscountWbcRewardModel as WbcDiscountModel
import app.rewards.tiles.EmptyWbcRewardModel as WbcEmptyModel
import app.rewards.tiles.FreeWbcRewardModel as WbcFreeModel
import app.rewards.tiles.OfflineWbcRewardModel as WbcOfflineModel

@Suppress("SpreadOperator")
class RewardsController(private val clickHandler: (RewardsAction) -> Unit) :
  TypedEpoxyController<RewardsState.RewardsData>() {
  /**
   * A null snapshot returns before adding anything, so the list is built empty. Otherwise each
   * tile in data.data is mapped in order, so models appear in the same order as the tiles.
   */
  override fun buildModels(data: RewardsState.RewardsData?) {
    data ?: return

    data.data.forEach {
      toEpoxyModel(it, data.online, data.carWashEnabled)
    }
  }

  /**
   * Adds at most one model for a tile and connects its click callbacks to clickHandler. Loyalty
   * variants mostly take their Epoxy id from the tile's own id, while single-instance tiles use a
   * literal id. carWashEnabled is read only by the two key-tag banners.
   */
  @Suppress("ComplexMethod", "LongMethod")
  private fun toEpoxyModel(
    data: RewardsTile,
    online: Boolean,
    carWashEnabled: Boolean
  ) {
    when (data) {
      is RewardsTile.MessageTile -> {
        add(MessageTileModel().apply {
          // A fixed id lets Epoxy treat the message tile as the same item on every rebuild and
          // diff its content instead of replacing it.
          id(1L)
          text(data.value)
          title(data.title)
        })
      }
      is RewardsTile.AasfTile -> {
        add(AasfTileModel().apply {
          id(2L)
          aasfCard(data.value)
          hasCard(data.hasCard)
          promotion(data.promo)
          thirstyRate(data.thirstyRate)
          // This listener receives a RewardsAction created by the card and forwards it unchanged,
          // rather than wrapping a tile in RootClicked.
          onClick(AasfActionClickListener())
        })
      }
      is RewardsTile.Loyalty.WBC.Accumulating -> {
        add(WbcAccumulatingModel().apply {
          // The id comes from the tile, which keeps each loyalty tile distinct to Epoxy's diffing
          // across rebuilds.
          id(data.id)
          tile(data)
          onClick(WbcAccumulatingClickListener())
        })
      }
      is RewardsTile.Loyalty.WBC.Discount -> {
        add(WbcDiscountModel().apply {
          id(data.id)
          tile(data)
          onClick(WbcDiscountClickListener())
        })
      }
      is RewardsTile.Loyalty.WBC.Empty -> {
        add(WbcEmptyModel().apply {
          id(data.id)
          tile(data)
          onClick(WbcEmptyClickListener())
        })
      }
      is RewardsTile.Loyalty.WBC.Free -> {
        add(WbcFreeModel().apply {
          id(data.id)
          tile(data)
          onClick(WbcFreeClickListener())
        })
      }
      is RewardsTile.Loyalty.WBC.Offline -> {
        add(WbcOfflineModel().apply {
          // The offline WBC tile uses a literal id rather than data.id.
          id(7L)
          tile(data)
          onClick(WbcOfflineClickListener())
        })
      }
      is RewardsTile.KeyTagTile -> {
        add(KeyTagModel().apply {
          id(4L)
          uberPromotion(data.uberPromotion)
          qr(data.value)
          // The banner gets the controller-wide car wash flag, not a value stored on the tile.
          carWashEnabled(carWashEnabled)
          // The banner emits its own RewardsAction, which is passed straight to clickHandler.
          onClick { clickHandler(it) }
        })
      }
      is RewardsTile.InterimKeyTagTile -> {
        add(InterimKeyTagModel().apply {
          id(4L)
          uberPromotion(data.uberPromotion)
          qr(data.value)
          carWashEnabled(carWashEnabled)
          onClick { clickHandler(it) }
        })
      }
      is RewardsTile.TitleTile -> data.value?.let {
        add(TitleModel().apply {
          id(5L)
          text(it)
        })
      }
      is RewardsTile.Loyalty.CarWash.Empty -> {
        add(CarWashEmptyModel().apply {
          id(data.id)
          tile(data)
          onClick(CarWashEmptyClickListener())
        })
      }
      is RewardsTile.Loyalty.CarWash.Accumulating -> {
        add(CarWashAccumulatingModel().apply {
          id(data.id)
          tile(data)
          onClick(CarWashAccumulatingClickListener())
        })
      }
      is RewardsTile.Loyalty.CarWash.Discount -> {
        add(CarWashDiscountModel().apply {
          id(data.id)
          tile(data)
          onClick(CarWashDiscountClickListener())
        })
      }
      is RewardsTile.Loyalty.CarWash.Free -> {
        add(CarWashFreeModel().apply {
          id(data.id)
          tile(data)
          onClick(CarWashFreeClickListener())
        })
      }
      is RewardsTile.Loyalty.CarWash.Offline -> {
        add(CarWashOfflineModel().apply {
          // Like the offline WBC tile, the offline car wash tile uses a literal id instead of
          // data.id.
          id(6L)
          tile(data)
          onClick(CarWashOfflineClickListener())
        })
      }
      is RewardsTile.Loyalty.AASF.Empty -> {
        add(AasfEmptyModel().apply {
          id(data.id)
          tile(data)
          onClick(AasfEmptyClickListener())
        })
      }
      is RewardsTile.Loyalty.AASF.Operating -> {
        // More than one deal selects the multi-deal model, and one or zero deals fall to the
        // single model: 2 deals go to multi, 1 goes to single, and 0 also goes to single.
        if (data.deals.size > 1) {
          add(AasfOperatingMultiModel().apply {
            id(data.id)
            tile(data)
            onClick(AasfOperatingMultiClickListener())
            // Child clicks inside the tile forward a RewardsAction built by the model. They are
            // separate from the root tap, which onClick reports.
            onChildClick(AasfOperatingMultiActionClickListener())
          })
        } else {
          add(AasfOperatingSingleModel().apply {
            id(data.id)
            tile(data)
            onClick(AasfOperatingSingleClickListener())
            onChildClick(AasfOperatingSingleActionClickListener())
          })
        }
      }
      is RewardsTile.Loyalty.AASF.Offline -> {
        add(AasfOfflineModel().apply {
          id(data.id)
          tile(data)
          onClick(AasfOfflineClickListener())
        })
      }
      is RewardsTile.Loyalty.EDR.Operating -> {
        add(EdrOperatingModel().apply {
          id(data.id)
          tile(data)
          onClick(EdrOperatingClickListener())
        })
      }
      is RewardsTile.Loyalty.EDR.Empty -> {
        add(EdrEmptyModel().apply {
          id(data.id)
          tile(data)
          onClick(EdrEmptyClickListener())
        })
      }
      is RewardsTile.Loyalty.EDR.Offline -> {
        add(EdrOfflineModel().apply {
          id(data.id)
          tile(data)
          onClick(EdrOfflineClickListener())
        })
      }
      is RewardsTile.Loyalty.HiddenTile -> {
        // NOOP, do nothing
      }
    }
  }

  // WBC
  private inner class WbcAccumulatingClickListener : (RewardsTile) -> Unit {
    /**
     * These are inner classes so each listener can read the outer clickHandler. Every tile-type
     * listener wraps the tile the model hands back in RootClicked, so the handler receives that
     * exact tile instance.
     */
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class WbcDiscountClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class WbcEmptyClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class WbcFreeClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class WbcOfflineClickListener : (RewardsTile) -> Unit {
    /**
     * Offline tiles still report a RootClicked tap, and the offline state travels with the tile's
     * subtype.
     */
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  // Car wash
  private inner class CarWashEmptyClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class CarWashAccumulatingClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class CarWashDiscountClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class CarWashFreeClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class CarWashOfflineClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  // AASF
  private inner class AasfActionClickListener : (RewardsAction) -> Unit {
    /**
     * A pass-through listener: the value is already a RewardsAction and reaches clickHandler as
     * is.
     */
    override fun invoke(action: RewardsAction) = clickHandler(action)
  }

  private inner class AasfEmptyClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class AasfOperatingMultiClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class AasfOperatingMultiActionClickListener : (RewardsAction) -> Unit {
    /**
     * Forwards the multi-deal model's child-click actions unchanged.
     */
    override fun invoke(action: RewardsAction) = clickHandler(action)
  }

  private inner class AasfOperatingSingleClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class AasfOperatingSingleActionClickListener : (RewardsAction) -> Unit {
    /**
     * Forwards the single-deal model's child-click actions unchanged, just like the multi-deal
     * version.
     */
    override fun invoke(action: RewardsAction) = clickHandler(action)
  }

  private inner class AasfOfflineClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  // EDR
  private inner class EdrOperatingClickListener : (RewardsTile) -> Unit {
    /**
     * EDR listeners use the same RootClicked wrapping as the other loyalty tiles.
     */
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class EdrEmptyClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }

  private inner class EdrOfflineClickListener : (RewardsTile) -> Unit {
    override fun invoke(tile: RewardsTile) = clickHandler(RewardsAction.RootClicked(tile))
  }
}
