/*
 * Supplies the OkHttp response cache, stored in a directory named after the package inside the
 * app's cache dir.
 */
package app.di

import android.app.Application
import java.io.File
import okhttp3.Cache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheDefinition : (Scope, DefinitionParameters) -> Cache {
    private const val MEBIBYTE = 1_024 * 1_024
    /**
     * The limit is 5 × 1,048,576 = 5,242,880 bytes, made a Long because OkHttp's Cache takes its
     * maximum size as a Long.
     */
    private const val CACHE_SIZE = (5 * MEBIBYTE).toLong()

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Cache {
        val application = scope.get<Application>()
        return Cache(File(application.cacheDir, "${application.packageName}.cache"), CACHE_SIZE)
    }
}
