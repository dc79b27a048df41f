/*
 * Builds the HandoverRepository, letting Koin infer each of its three constructor arguments by
 * type, so each of those types must be registered.
 */
package app.di

import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryDefinition : (Scope, DefinitionParameters) -> HandoverRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HandoverRepository {
        return HandoverRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
