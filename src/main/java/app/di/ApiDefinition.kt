/*
 * Builds the ApiService by having the Retrofit instance qualified as "api" generate an
 * implementation of the interface.
 */
package app.di

import app.api.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiDefinition : (Scope, DefinitionParameters) -> ApiService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApiService {
        // If no Retrofit is bound under that qualifier, Koin fails the lookup.
        return scope.get<Retrofit>(named("api")).create(ApiService::class.java)
    }
}
