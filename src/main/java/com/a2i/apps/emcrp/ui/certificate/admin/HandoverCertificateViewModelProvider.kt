package com.a2i.apps.emcrp.ui.certificate.admin

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.certificate.handover.HandoverCertificateViewModel

/**
 * A lazy provider for obtaining a [HandoverCertificateViewModel] instance.
 */
class HandoverCertificateViewModelProvider(
    /**
     * The component whose dependency container supplies the instance.
     */
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> HandoverCertificateViewModel {

    /**
     * Lazily invokes and returns the [HandoverCertificateViewModel] instance.
     *
     * @return The [HandoverCertificateViewModel] instance.
     */
    override fun invoke(): HandoverCertificateViewModel {
        // The lookup runs again on every invoke call, and nothing is cached here. The qualifier
        // and parameters given to the constructor are not used.
        val scope = callbacks.getKoin()._scopeRegistry.rootScope

        // Null is passed for both the qualifier and the parameters of this lookup.
        return scope.get(HandoverCertificateViewModel::class, null, null)
    }
}
