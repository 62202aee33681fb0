package app.di

import app.fenbenex.FenbeNexApi
import com.bp.bpmenz.app.BPMeApplication
import lm.b0_2
import qk.z_2

/**
 * Builds the pay-in-car API on the http client registered under the "bpmeHttpClient" qualifier,
 * with nullable-type adapters on the Gson converter.
 */
val FenbeNexApiDefinition: (dm.a_2, am.a_2) -> FenbeNexApi = { scope, _ ->
    with(b0_2.b_2().b(mm.a_2.f(AppModules.registerNullableTypeAdapter(com.google.gson.e_2()).b()))) {
        g(scope.e(z_2::class, bm.b_2.b("bpmeHttpClient"), null))
        // The base URL is read from the application instance each time this definition runs, not
        // captured at module load.
        c((BPMeApplication.getInstance().applicationContext as BPMeApplication).baseUrl)
        e().b(FenbeNexApi::class.java)
    }
}
