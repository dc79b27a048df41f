package app.di

import app.acquisition.list.AcquisitionViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreDefinition : (Scope, DefinitionParameters) -> AcquisitionViewModel{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AcquisitionViewModel {
        // HandoverRepository must be registered in this scope, or this lookup throws.
        return AcquisitionViewModel(scope.get(HandoverRepository::class))
    }
}
