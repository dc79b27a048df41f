package com.a2i.apps.emcrp.ui.certificate.admin

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.home.LocationViewModel

/**
 * A lazy provider for obtaining a [LocationViewModel] instance.
 */
class LocationViewModelProvider(
    /**
     * The component whose dependency container supplies the instance.
     */
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> LocationViewModel {

    /**
     * Lazily invokes and returns the [LocationViewModel] instance.
     *
     * @return The [LocationViewModel] instance.
     */
    override fun invoke(): LocationViewModel {
        // Each invoke call repeats the lookup. The constructor's qualifier and parameters are not
        // used.
        val scope = callbacks.getKoin()._scopeRegistry.rootScope

        // The lookup passes null for both the qualifier and the parameters.
        return scope.get(LocationViewModel::class, null, null)
    }
}
