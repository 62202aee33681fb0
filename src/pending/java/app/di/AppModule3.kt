package app.di

import beans.BeanDefinition
import beans.BeanKind
import beans.ModuleRegistrar
import com.bp.bpmenz.app.data.ApiDeserializer
import com.bp.bpmenz.app.data.RemoteDataSource
import com.bp.bpmenz.app.data.RequestInterceptor
import com.bp.bpmenz.app.data.RuntimeTypeAdapterFactory
import com.bp.bpmenz.app.data.UserAgentInterceptor
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.dashboard.BackendNotifications
import com.bp.bpmenz.models.dashboard.HomeTile
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import app.res.AppInitializer
import http.BackgroundHttpClient
import instances.SingleInstanceFactory
import modules.KoinModule
import app.network.auth.TokenRefreshInterceptor
import qualifiers.Qualifiers
import radium.RadiumRepository
import koin.scope.ScopeRegistry
import remote.MainRemote
import remote.RadiumRemote
import service.ServiceRepository
import java.util.concurrent.TimeUnit

/**
 * Registers the radium and bpme network stacks as root-scope singletons; the invoke operator lets
 * the object be passed where a module configuration lambda is expected.
 */
object AppModule3 : (KoinModule) -> Unit {
    private fun configure(module: KoinModule) {
        // Named "radiumHttpClient" because a second BackgroundHttpClient, "bpmeHttpClient", is
        // registered below; without distinct qualifiers the two would collide on type.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("radiumHttpClient"),
            primaryType = BackgroundHttpClient::class,
            definition = HttpClientDefinition::create,
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                // The factory is added to the module before the eager-start check, so an eager
                // start can only schedule factories that are already registered.
                module.registerFactory(it)
                // Eager creation follows the module flag, so with it set, building this client
                // runs at startup instead of on first lookup.
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // Unqualified, so any plain lookup of ServiceRepository gets this single instance.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = null,
            primaryType = ServiceRepository::class,
            definition = ServiceRepositoryDefinition::create,
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // RadiumRepository has one binding with no qualifier, so lookups by type alone resolve it.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = null,
            primaryType = RadiumRepository::class,
            definition = ProvisionRepositoryDefinition::create,
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // A separate Gson named "radiumGson" keeps the radium configuration apart from "bpmeGson";
        // asking for Gson without a qualifier matches neither.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("radiumGson"),
            primaryType = Gson::class,
            definition = GsonDefinition::create,
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // Qualified as "radiumRemote"; callers must use the same name to resolve this
        // RadiumRemote.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("radiumRemote"),
            primaryType = RadiumRemote::class,
            definition = RadiumApiDefinition::create,
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // Interceptors run in the order they are added, so request decoration, the user agent and
        // token refresh all happen before the cache config step. Each of the connect, read and
        // write timeouts is 30 seconds, so one call can take up to about 90 seconds across its
        // phases.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("bpmeHttpClient"),
            primaryType = BackgroundHttpClient::class,
            definition = { scope, params ->
                AppInitializer.newBuilder()
                    .addInterceptor(RequestInterceptor())
                    .addInterceptor(UserAgentInterceptor())
                    .addInterceptor(TokenRefreshInterceptor())
                    .addInterceptor(AppModules.getCacheConfig())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
            },
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // The "key" field selects the HomeTile subtype, so each label must match the backend value
        // exactly. Any unlisted key falls back to UpdateAppTile rather than failing, so a new tile
        // type shows an update prompt until it is registered here. Two subtypes must never share a
        // label.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("bpmeAdapterFactory"),
            primaryType = TypeAdapterFactory::class,
            definition = { scope, params ->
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
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // BaseNotification JSON is dispatched on its "responseType" field; "BANNER" is the only
        // mapped value, so any other value has no registered subtype here.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("notificationAdapterFactory"),
            primaryType = TypeAdapterFactory::class,
            definition = { scope, params ->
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
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // This depends on the two adapter factories by name, so renaming either qualifier breaks
        // resolution when this Gson is first created. The date pattern must match the backend
        // timestamp format, or date fields will not parse.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("bpmeGson"),
            primaryType = Gson::class,
            definition = { scope, params ->
                AppModules.registerNullableTypeAdapter(GsonBuilder())
                    .c(User::class.java, ApiDeserializer<User>())
                    .registerTypeAdapterFactory(scope.get<TypeAdapterFactory>(qualifier = Qualifiers.named("bpmeAdapterFactory"), parameters = null))
                    .registerTypeAdapterFactory(scope.get<TypeAdapterFactory>(qualifier = Qualifiers.named("notificationAdapterFactory"), parameters = null))
                    .setDateFormat("yyyy-MM-dd'T'HH:mm.sssZZZZZ")
                    .f()
                    .create()
            },
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // MainRemote is named "bpmeRemote" so it sits beside "radiumRemote" without clashing.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = Qualifiers.named("bpmeRemote"),
            primaryType = MainRemote::class,
            definition = MainRemoteDefinition::create,
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }

        // RemoteDataSource is an unqualified singleton shared across the whole root scope.
        BeanDefinition(
            scopeQualifier = ScopeRegistry.Companion.getRootQualifier(),
            qualifier = null,
            primaryType = RemoteDataSource::class,
            definition = RemoteDataSourceDefinition::create,
            kind = BeanKind.Singleton,
            secondaryTypes = emptyList()
        ).let { definition ->
            SingleInstanceFactory(definition).also {
                module.registerFactory(it)
                if (module.isCreatedAtStart()) module.registerCreatedAtStart(it)
            }
        }.let { ModuleRegistrar(module, it) }
    }

    /**
     * Calling the object applies all the registrations above to the given module.
     */
    override fun invoke(module: KoinModule) {
        configure(module)
    }
}
