/*
 * Each call builds a new Gson that reads and writes Date fields in the pattern
 * yyyy-MM-dd'T'HH:mm:ssZ, and it ignores the scope and parameters.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GsonDefinition : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Gson {
        return GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
    }
}
