/*
 * Koin factory that builds a MyDataAcquisitionViewModel, passing it the HandoverRepository
 * resolved in the calling scope and ignoring any definition parameters.
 */
package app.di

import app.acquisition.list.MyDataAcquisitionViewModel
import app.handover.HandoverRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MyDataAcquisitionViewModelDefinition : (Scope, DefinitionParameters) -> MyDataAcquisitionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyDataAcquisitionViewModel {
        return MyDataAcquisitionViewModel(scope.get(HandoverRepository::class))
    }
}
