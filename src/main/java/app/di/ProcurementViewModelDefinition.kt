/*
 * Koin factory that builds a ProcurementViewModel, passing it the HandoverRepository resolved in
 * the calling scope and ignoring any definition parameters.
 */
package app.di

import app.handover.HandoverRepository
import app.ui.procurement.ProcurementViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProcurementViewModelDefinition : (Scope, DefinitionParameters) -> ProcurementViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcurementViewModel {
        return ProcurementViewModel(scope.get(HandoverRepository::class))
    }
}
