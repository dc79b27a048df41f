/*
 * Koin factory that builds a HandoverCertificateViewModel, passing it the HandoverRepository
 * resolved in the calling scope and ignoring any definition parameters supplied.
 */
package app.di

import app.certificate.handover.HandoverCertificateViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HandoverCertificateViewModelDefinition : (Scope, DefinitionParameters) -> HandoverCertificateViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HandoverCertificateViewModel {
        return HandoverCertificateViewModel(scope.get(HandoverRepository::class))
    }
}
