/*
 * Koin factory that builds a PackageSelectionViewModel, passing it the HandoverRepository resolved
 * in the calling scope and ignoring any definition parameters.
 */
package app.di

import app.design.PackageSelectionViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PackageSelectionViewModelDefinition : (Scope, DefinitionParameters) -> PackageSelectionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PackageSelectionViewModel {
        return PackageSelectionViewModel(scope.get(HandoverRepository::class))
    }
}
