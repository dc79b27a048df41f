/*
 * Creates the Retrofit instance from the Koin-provided Gson and OkHttpClient, so every call shares
 * that client's interceptors, cache and timeouts.
 */
package app.di

import com.google.gson.Gson
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit {
        val gson = scope.get<Gson>()
        val client = scope.get<OkHttpClient>()
        // Relative endpoint paths resolve against the base URL, which Retrofit requires to end in
        // a slash; NetworkResponseAdapterFactory lets service methods return NetworkResponse
        // results for HTTP and network errors.
        return Retrofit.Builder()
            .baseUrl("https://backend.example/api/app/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .build()
    }
}
