package app.di

import app.payincarsn.FenbeNexSnApi

/**
 * Builds the SN API from the shared retrofit helper rather than configuring its own client here.
 */
val FenbeNexSnApiDefinition: (dm.a_2, am.a_2) -> FenbeNexSnApi = { scope, _ ->
    AppModules.makeBpmeRetrofit(scope).b(FenbeNexSnApi::class.java)
}
