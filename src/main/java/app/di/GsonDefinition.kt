/*
 * Creates the Gson used for JSON conversion: lenient parsing accepts loosely formed JSON, and
 * serialized output is pretty-printed.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GsonDefinition : (Scope, DefinitionParameters) -> Gson {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Gson {
        return GsonBuilder()
            .setLenient()
            .setPrettyPrinting()
            .create()
    }
}
