/*
 * Koin factory that builds a LocationViewModel from the HandoverRepository resolved in the calling
 * scope, ignoring any definition parameters.
 */
package app.di

import app.handover.HandoverRepository
import app.home.LocationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationViewModelDefinition : (Scope, DefinitionParameters) -> LocationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationViewModel {
        return LocationViewModel(scope.get(HandoverRepository::class))
    }
}
