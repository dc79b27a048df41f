package app.di

import app.acquisition.RecommendationViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecommendationViewModelDefinition : (Scope, DefinitionParameters) -> RecommendationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecommendationViewModel {
        // Resolves HandoverRepository by class from the scope, throwing if it is absent.
        return RecommendationViewModel(scope.get(HandoverRepository::class))
    }
}
