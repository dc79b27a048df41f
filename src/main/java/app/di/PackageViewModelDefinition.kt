/*
 * Koin factory that builds a PackageViewModel from the HandoverRepository resolved in the calling
 * scope, ignoring any definition parameters.
 */
package app.di

import app.handover.HandoverRepository
import app.package_dashboard.PackageViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PackageViewModelDefinition : (Scope, DefinitionParameters) -> PackageViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PackageViewModel {
        return PackageViewModel(scope.get(HandoverRepository::class))
    }
}
