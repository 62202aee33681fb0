/*
 * Registers eleven singleton definitions in a Koin module by building each BeanDefinition directly
 * instead of through the DSL. Seven take named definition objects, while bpmeHttpClient, the two
 * TypeAdapterFactory singles and bpmeGson are built by inline lambdas. Every definition goes
 * through the same steps: it is wrapped in a SingleInstanceFactory, indexed under its type,
 * qualifier and root scope, and queued for eager creation when the module was declared
 * createdAtStart. Nothing is constructed while registering; each lambda or definition object runs
 * only when its instance is first requested or at start, and bpmeGson pulls in the two adapter
 * factories at that moment.
 */
package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import com.bp.bpmenz.app.data.ApiDeserializer
import com.bp.bpmenz.app.data.AccountRemoteRepository
import com.bp.bpmenz.app.data.RequestInterceptor
import com.bp.bpmenz.app.data.RuntimeTypeAdapterFactory
import com.bp.bpmenz.app.data.UserAgentInterceptor
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.dashboard.BackendNotifications
import com.bp.bpmenz.models.dashboard.HomeTile
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.network.auth.TokenRefreshInterceptor
import radium.RadiumRepository
import org.koin.core.registry.ScopeRegistry
import api.v2.BackendApi
import api.v2.RadiumRemoteApi
import app.phonevalidation.PhoneValidationRepository
import java.util.concurrent.TimeUnit

/**
 * The opt-in is what allows direct use of the Koin registration calls marked as internal API, such
 * as the BeanDefinition constructor and indexPrimaryType.
 */
@OptIn(KoinInternalApi::class)
object NetworkModule : (Module) -> Unit {
    /**
     * A new singleton here needs the whole block: the BeanDefinition with the root scope
     * qualifier, the SingleInstanceFactory, indexPrimaryType and the createdAtStart check. Without
     * indexPrimaryType the factory never enters the module's mappings, so get() cannot find it.
     */
    private fun configure(module: Module) {
        // rootQualifier() gives the same "_root_" name Koin uses for its root scope, so these
        // singles resolve from the global context. A different name would file them under a scope
        // that a plain get() does not search.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("radiumHttpClient"),
            primaryType = OkHttpClient::class,
            definition = HttpClientDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                // The index key combines the primary type, the qualifier and the scope. That means
                // radiumHttpClient and bpmeHttpClient, which are both OkHttpClient, are kept apart
                // only by their qualifier names, and callers must ask with the matching
                // named(...).
                module.indexPrimaryType(it)
                // When the module was built with createdAtStart, the factory is queued so Koin
                // creates the instance at startup. Otherwise SingleInstanceFactory builds it once
                // on the first request and returns that cached instance afterwards.
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // There is no qualifier, so PhoneValidationRepository is resolved by its type alone. The
        // same holds for RadiumRepository and AccountRemoteRepository.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = null,
            primaryType = PhoneValidationRepository::class,
            definition = ServiceRepositoryDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = null,
            primaryType = RadiumRepository::class,
            definition = ProvisionRepositoryDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // radiumGson and bpmeGson are both Gson singles indexed under their names. An unqualified
        // get<Gson>() therefore matches neither of them.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("radiumGson"),
            primaryType = Gson::class,
            definition = GsonDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("radiumRemote"),
            primaryType = RadiumRemoteApi::class,
            definition = RadiumApiDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // OkHttp runs application interceptors in the order they were added on the way out, and in
        // reverse on the way back. So chuckerInterceptor, added last, sees the request after
        // RequestInterceptor, UserAgentInterceptor and TokenRefreshInterceptor have changed it,
        // and it sees the response before they do. Connect, read and write each get their own
        // 30-second limit.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("bpmeHttpClient"),
            primaryType = OkHttpClient::class,
            definition = { _ ->
                OkHttpClient.Builder()
                    .addInterceptor(RequestInterceptor())
                    .addInterceptor(UserAgentInterceptor())
                    .addInterceptor(TokenRefreshInterceptor())
                    .addInterceptor(chuckerInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
            },
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // Builds a polymorphic factory for HomeTile. The JSON field named key carries a label, and
        // each registerSubtype pair picks the subclass Gson creates; for example, a tile whose key
        // is PROMO_TILE becomes HomeTile.PromoTile. Labels must equal the payload strings exactly.
        // UpdateAppTile is registered through registerDefaultSubtype rather than with a label.
        // Adding a tile type takes both a HomeTile subclass and a line here, and the factory only
        // affects parsing through bpmeGson.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("bpmeAdapterFactory"),
            primaryType = TypeAdapterFactory::class,
            definition = { _ ->
                RuntimeTypeAdapterFactory.of(HomeTile::class.java, "key", true)
                    .registerSubtype(HomeTile.ThumbsUpTile::class.java, "THUMBS_UP_TILE")
                    .registerSubtype(HomeTile.PicSetUpHalfTile::class.java, "PIC_SET_UP_TILE")
                    .registerSubtype(HomeTile.PicSetUpFullTile::class.java, "PIC_SET_UP_DOUBLE_TILE")
                    .registerSubtype(HomeTile.PicInitHalfTile::class.java, "PIC_INIT_TILE")
                    .registerSubtype(HomeTile.PicInitFullTile::class.java, "PIC_INIT_DOUBLE_TILE")
                    .registerSubtype(HomeTile.PicDisabledTile::class.java, "PIC_DISABLED_TILE")
                    .registerSubtype(HomeTile.LearnAboutPicTile::class.java, "PIC_INFO_TILE")
                    .registerSubtype(HomeTile.FindBPTile::class.java, "FIND_A_BP_TILE")
                    .registerSubtype(HomeTile.DirectionsToBPTile::class.java, "DIRECTIONS_TO_BP_TILE")
                    .registerSubtype(HomeTile.OrderNowHalfTile::class.java, "COFFEE_ORDER_NOW_TILE")
                    .registerSubtype(HomeTile.OrderNowFullTile::class.java, "COFFEE_ORDER_NOW_DOUBLE_TILE")
                    .registerSubtype(HomeTile.OrderNowDisabledTile::class.java, "COFFEE_ORDER_NOW_TILE_DISABLED")
                    .registerSubtype(HomeTile.CurrentOrderTile::class.java, "COFFEE_CURRENT_ORDERS_TILE")
                    .registerSubtype(HomeTile.QuavoRoTile::class.java, "THANK_YOU_COFFEE")
                    .registerSubtype(HomeTile.AasfSetUpTile::class.java, "AASF_SET_UP_TILE")
                    .registerSubtype(HomeTile.AasfBalanceTile::class.java, "AASF_TODAYS_DEAL_TILE")
                    .registerSubtype(HomeTile.AddPaymentTile::class.java, "PAYMENT_SET_UP_TILE")
                    .registerSubtype(HomeTile.WebLinkTile::class.java, "LINK_TO_WEB_TILE")
                    .registerSubtype(HomeTile.NoLocationTile::class.java, "NO_LOCATION_TILE")
                    .registerSubtype(HomeTile.LearnAboutCarWashTile::class.java, "CAR_WASH_INFO_TILE")
                    .registerSubtype(HomeTile.PurchaseCarWashTile::class.java, "CAR_WASH_PURCHASE_TILE")
                    .registerSubtype(HomeTile.CountdownSummerDefaultTile::class.java, "COUNTDOWN_SUMMER_TILE")
                    .registerSubtype(HomeTile.CountdownSummerEnrolledTile::class.java, "COUNTDOWN_SUMMER_ENROLLED_TILE")
                    .registerSubtype(HomeTile.CountdownSummerPromoTile::class.java, "COUNTDOWN_SUMMER_PROMO_TILE")
                    .registerSubtype(HomeTile.LoveTheWashTile::class.java, "LOVE_THE_WASH_TILE")
                    .registerSubtype(HomeTile.PromoTile::class.java, "PROMO_TILE")
                    .registerSubtype(HomeTile.FreeFuelPromoTile::class.java, "FREE_FUEL_PROMO_TILE")
                    .registerSubtype(HomeTile.IxriMexIncentiveTile::class.java, "EVERYDAY_REWARDS_INCENTIVE_TILE")
                    .registerDefaultSubtype(HomeTile.UpdateAppTile::class.java)
            },
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // Uses the same mechanism for notifications, keyed by the responseType field. BANNER is
        // the only label mapped, and it maps to BannerNotification.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("notificationAdapterFactory"),
            primaryType = TypeAdapterFactory::class,
            definition = { _ ->
                RuntimeTypeAdapterFactory.of(
                    BackendNotifications.BaseNotification::class.java,
                    "responseType",
                    true
                )
                    .registerSubtype(
                        BackendNotifications.BannerNotification::class.java,
                        "BANNER"
                    )
            },
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // The get() calls run inside the definition's scope when bpmeGson is first created,
        // fetching both factories by name. Their strings must equal the qualifiers used above, or
        // Koin throws at that moment. User is handled by ApiDeserializer instead of reflection.
        // Dates use a pattern with milliseconds and a trailing zone offset. setLenient lets the
        // reader accept JSON that strict parsing would reject.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("bpmeGson"),
            primaryType = Gson::class,
            definition = { _ ->
                GsonBuilder().registerNullableTypeAdapter()
                    .registerTypeAdapter(User::class.java, ApiDeserializer<User>())
                    .registerTypeAdapterFactory(get<TypeAdapterFactory>(qualifier = named("bpmeAdapterFactory"), parameters = null))
                    .registerTypeAdapterFactory(get<TypeAdapterFactory>(qualifier = named("notificationAdapterFactory"), parameters = null))
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                    .setLenient()
                    .create()
            },
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // BackendApi is filed under bpmeRemote, so injection points need that name to reach it.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = named("bpmeRemote"),
            primaryType = BackendApi::class,
            definition = MainRemoteApiDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }

        // This is the last registration. Like PhoneValidationRepository and RadiumRepository, it
        // is resolved by type with no qualifier.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.rootQualifier(),
            qualifier = null,
            primaryType = AccountRemoteRepository::class,
            definition = RemoteDataSourceDefinition,
            kind = Kind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.indexPrimaryType(it)
                if (module.isCreatedAtStart()) module.prepareForCreationAtStart(it)
            }
        }.let { KoinDefinition(module, it) }
    }

    /**
     * Implementing (Module) -> Unit lets the object itself be invoked with a Module. The call
     * simply runs configure, which adds all eleven definitions to that module each time it is
     * invoked.
     */
    override fun invoke(module: Module) {
        configure(module)
    }
}

/**
 * Koin's root scope qualifier ("_root_"), which Koin keeps internal.
 */
@Suppress("UnusedReceiverParameter")
fun ScopeRegistry.Companion.rootQualifier() = named("_root_")

/**
 * Whether the module creates its singles at start, which Koin keeps internal.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun Module.isCreatedAtStart() = _createdAtStart
