/*
 * Wires the rewards feature into a Koin module, from JSON decoding up to the view models. A Gson
 * instance under the "rewardsGson" qualifier turns each loyalty tile's "state" field into a
 * concrete tile subtype. The Retrofit-built RewardsApi decodes with that Gson, and
 * RewardsRepository, bound as RewardsSource, is resolved from the graph. View models receive
 * lambdas that format string resources through androidContext(). Those taking runtime values read
 * them from the parameters passed at injection, in the order destructured here.
 */
package app.di

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.payment.rewards.RewardsApi
import app.payment.rewards.RewardsRepository
import app.payment.rewards.RewardsSource
import app.session.BarcodeViewModel
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.data.RuntimeTypeAdapterFactory
import com.bp.bpmenz.dashboard.rewards.RewardsViewModel
import com.bp.bpmenz.dashboard.rewards.aasf.SyvalioCardViewModel
import com.bp.bpmenz.dashboard.rewards.qrcode.QrCodeHandler
import com.bp.bpmenz.dashboard.rewards.wbc.WbcRewardsViewModel
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate
import com.bp.bpmenz.models.rewards.RewardsTile
import com.bp.bpmenz.models.alnolio.KeyTag
import com.google.gson.GsonBuilder
import java.io.Serializable
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val rewardsModule = module {

    // The qualifier keeps this Gson apart from any other Gson binding, so the converter below has
    // to request the same name. Each tile's "state" picks its class: "COFFEE_CARD_KEY_TAG_FREE"
    // yields WBC.Free, and HiddenTile is registered as the default subtype.
    single(named("rewardsGson")) {
        GsonBuilder()
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory
                    .of(RewardsTile.Loyalty::class.java, "state", true)
                    .registerSubtype(RewardsTile.Loyalty.CarWash.Accumulating::class.java, "CAR_WASH_KEY_TAG_ACCUMULATING")
                    .registerSubtype(RewardsTile.Loyalty.CarWash.Discount::class.java, "CAR_WASH_KEY_TAG_DISCOUNT")
                    .registerSubtype(RewardsTile.Loyalty.CarWash.Free::class.java, "CAR_WASH_KEY_TAG_FREE")
                    .registerSubtype(RewardsTile.Loyalty.CarWash.Empty::class.java, "CAR_WASH_KEY_TAG_EMPTY")
                    .registerSubtype(RewardsTile.Loyalty.WBC.Empty::class.java, "COFFEE_CARD_KEY_TAG_EMPTY")
                    .registerSubtype(RewardsTile.Loyalty.WBC.Accumulating::class.java, "COFFEE_CARD_KEY_TAG_ACCUMULATING")
                    .registerSubtype(RewardsTile.Loyalty.WBC.Discount::class.java, "COFFEE_CARD_KEY_TAG_DISCOUNT")
                    .registerSubtype(RewardsTile.Loyalty.WBC.Free::class.java, "COFFEE_CARD_KEY_TAG_FREE")
                    .registerSubtype(RewardsTile.Loyalty.AASF.Empty::class.java, "AASF_REWARDS_EMPTY")
                    .registerSubtype(RewardsTile.Loyalty.AASF.Operating::class.java, "AASF_REWARDS_OPERATING")
                    .registerSubtype(RewardsTile.Loyalty.EDR.Empty::class.java, "CPL_REWARDS_EMPTY")
                    .registerSubtype(RewardsTile.Loyalty.EDR.Operating::class.java, "CPL_REWARDS_OPERATING")
                    .registerDefaultSubtype(RewardsTile.Loyalty.HiddenTile::class.java),
            )
            .create()
    }

    // This single binds the RewardsApi interface, not the Retrofit object. Koin builds it on the
    // first request and reuses it, so the base URL and the "bpmeHttpClient" client are fixed from
    // then on.
    single {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(get(named("rewardsGson"))))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(get(named("bpmeHttpClient")))
            .baseUrl((BPMeApplication.instance.applicationContext as BPMeApplication).baseUrl)
            .build()
            .create(RewardsApi::class.java)
    }

    // Consumers must ask for RewardsSource, since the repository is bound only under that type.
    // Its three arguments are resolved by the constructor's parameter types.
    single<RewardsSource> { RewardsRepository(get(), get(), get()) }

    // The car-wash loyalty sheet passes the attributes extra of its intent, which this view model
    // doesn't use.
    viewModel { BarcodeViewModel(get()) }

    // The string lambda spreads its argument array into getString. For a resource with two
    // placeholders, args of size two fill them in order.
    viewModel {
        RewardsViewModel(
            get(),
            get(),
            get(),
            get(),
            { resource, args -> androidContext().resources.getString(resource, *args) },
            get()
        )
    }

    // Callers must pass the card, membership and rate as injection parameters in this order. In
    // the plural lambda, quantity only selects the plural form, such as 1 picking "one". It is
    // printed only if it is also in args.
    viewModel { (card: SyvalioCard, membership: PromotionMembership, rate: ThirstyRate) ->
        SyvalioCardViewModel(
            card,
            membership,
            rate,
            get(),
            { resource, args -> androidContext().resources.getString(resource, *args) },
            { resource, quantity, args ->
                androidContext()
                    .resources
                    .getQuantityString(resource, quantity, *args)
            }
        )
    }

    // The plural lambda comes before the plain string lambda here, the reverse of
    // SyvalioCardViewModel.
    viewModel { (tag: KeyTag) ->
        WbcRewardsViewModel(
            tag,
            get(),
            { resId, quantity, args ->
                androidContext().resources.getQuantityString(resId, quantity, *args)
            },
            { resource, args -> androidContext().resources.getString(resource, *args) },
            get()
        )
    }

    // The injected Serializable is destructured first but passed as QrCodeHandler's second
    // argument, after the resolved dependency.
    viewModel { (serializable: Serializable) -> QrCodeHandler(get(), serializable) }

}
