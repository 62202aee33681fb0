package app.di

import app.payment.state.SheetViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ExtrasModule : Lambda<Unit>(1), Function1<zl.a_2, Unit> {

    override fun invoke(p1: zl.a_2) = declare(p1)

    private fun declare(module: zl.a_2) {
        // SheetViewModel has no dependencies and is a Factory definition, so every request returns
        // a fresh instance with no shared state.
        val definition = vl.a_2<SheetViewModel>(
            cm.c_2.a(),
            SheetViewModel::class,
            null,
            { SheetViewModel() },
            vl.d_2.Factory,
            emptyList(),
        )
        val factory = xl.a_2(definition)
        module.f(factory)
        vl.e_2(module, factory)
    }
}
