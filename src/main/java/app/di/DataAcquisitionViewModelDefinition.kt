/*
 * Builds a DataAcquisitionViewModel whenever Koin invokes this definition, taking its
 * HandoverRepository from the given scope; each call constructs a new view model.
 */
package app.di

import app.acquisition.DataAcquisitionViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DataAcquisitionViewModelDefinition : (Scope, DefinitionParameters) -> DataAcquisitionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DataAcquisitionViewModel {
        return DataAcquisitionViewModel(scope.get(HandoverRepository::class))
    }
}
