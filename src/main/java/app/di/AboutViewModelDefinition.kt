/*
 * Koin factory that builds an AboutViewModel from the HandoverRepository in the calling scope,
 * ignoring any definition parameters.
 */
package app.di

import app.about.AboutViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AboutViewModelDefinition : (Scope, DefinitionParameters) -> AboutViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AboutViewModel {
        return AboutViewModel(scope.get(HandoverRepository::class))
    }
}
