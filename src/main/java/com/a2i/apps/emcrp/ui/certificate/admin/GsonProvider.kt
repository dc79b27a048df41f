package com.a2i.apps.emcrp.ui.certificate.admin

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import com.google.gson.Gson

/**
 * A lazy provider for obtaining a [Gson] instance.
 */
class GsonProvider(
    /**
     * The component whose dependency container supplies the instance.
     */
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> Gson {

    /**
     * Lazily invokes and returns the [Gson] instance.
     *
     * @return The [Gson] instance.
     */
    override fun invoke(): Gson {
        // Each call resolves the instance again. The qualifier and parameters are not used.
        val scope = callbacks.getKoin()._scopeRegistry.rootScope

        // Null is passed for both the qualifier and the parameters.
        return scope.get(Gson::class, null, null)
    }
}
