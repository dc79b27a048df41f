/*
 * Koin factory that builds a ReportViewModel from the HandoverRepository resolved in the calling
 * scope, ignoring any definition parameters.
 */
package app.di

import app.handover.HandoverRepository
import app.report.adapter.ReportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReportViewModelDefinition : (Scope, DefinitionParameters) -> ReportViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReportViewModel {
        return ReportViewModel(scope.get(HandoverRepository::class))
    }
}
