/*
 * Koin factory that builds a DashboardViewModel from the HandoverRepository resolved in the
 * calling scope, ignoring any definition parameters.
 */
package app.di

import app.dashboard.DashboardViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DashboardViewModelDefinition : (Scope, DefinitionParameters) -> DashboardViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DashboardViewModel {
        return DashboardViewModel(scope.get(HandoverRepository::class))
    }
}
