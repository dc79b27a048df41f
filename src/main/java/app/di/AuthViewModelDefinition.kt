/*
 * Koin factory that builds an AuthViewModel from the HandoverRepository in the calling scope,
 * ignoring any definition parameters.
 */
package app.di

import app.auth.AuthViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthViewModelDefinition : (Scope, DefinitionParameters) -> AuthViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthViewModel {
        return AuthViewModel(scope.get(HandoverRepository::class))
    }
}
