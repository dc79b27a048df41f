/*
 * Assembles the OkHttp client from the Koin-provided cache, two application interceptors and fixed
 * timeouts.
 */
package app.di

import app.api.BackendUrlInterceptor
import app.api.HeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HttpClientDefinition : (Scope, DefinitionParameters) -> OkHttpClient {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient {
        val cache = scope.get<Cache>()

        val headerInterceptor = HeaderInterceptor()

        // Application interceptors run in the order added, so HeaderInterceptor handles each
        // request before BackendUrlInterceptor does.
        return OkHttpClient.Builder().apply {
            addInterceptor(headerInterceptor)
            addInterceptor(BackendUrlInterceptor())
            cache(cache)
            // Connecting and reading each wait up to 30 seconds, while writing a request body gets
            // a full minute.
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(1, TimeUnit.MINUTES)
        }.build()
    }
}
