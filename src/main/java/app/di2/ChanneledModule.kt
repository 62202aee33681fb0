package app.di2

import androidx.fragment.app.FragmentFactory
import app.koin.KoinFragmentFactory
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

private val module: Module = module {
    // single: one KoinFragmentFactory shared by every FragmentFactory lookup.
    single<FragmentFactory> { KoinFragmentFactory() }
}

// Loads the FragmentFactory module into the application's Koin instance
fun KoinApplication.install() {
    koin.loadModules(listOf(module))
}
