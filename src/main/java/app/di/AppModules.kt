/*
 * Groups the Koin definitions into two modules, exposed together as modules. singles keeps one
 * instance per type for the whole graph, while viewModels builds view models through Koin's
 * viewModel DSL, scoped to their owner. Koin creates a single on its first request, so the order
 * of the entries does not decide the order of creation.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers every *Definition of this package: the shared singletons, then one view model each.
 */
object AppModules {

    private val singles = module {
        single(definition = GsonDefinition)
        single(definition = CacheDefinition)
        single(definition = HttpClientDefinition)
        // This Retrofit carries the qualifier api, so any lookup of it must name the same
        // qualifier.
        single(named("api"), definition = RetrofitDefinition)
        single(definition = ApiDefinition)
        single(definition = DatabaseDefinition)
        // These DAO definitions each get AppDatabase from the scope, so they fail unless one is
        // registered.
        single(definition = DataAcquisitionDaoDefinition)
        single(definition = RecordDaoDefinition)
        single(definition = NotificationDaoDefinition)
        single(definition = RepositoryDefinition)
        // One LocationViewModel, so HomeActivity and the forms share the location it holds.
        single(definition = LocationViewModelDefinition)
    }

    private val viewModels = module {
        viewModel(definition = AuthViewModelDefinition)
        viewModel(definition = DashboardViewModelDefinition)
        viewModel(definition = AboutViewModelDefinition)
        viewModel(definition = GalleryViewModelDefinition)
        viewModel(definition = PackageSelectionViewModelDefinition)
        viewModel(definition = PackageViewModelDefinition)
        viewModel(definition = ReportViewModelDefinition)
        viewModel(definition = ProcurementViewModelDefinition)
        viewModel(definition = DataAcquisitionViewModelDefinition)
        viewModel(definition = HandoverCertificateViewModelDefinition)
        viewModel(definition = MyDataAcquisitionViewModelDefinition)
    }

    val modules = listOf(singles, viewModels)
}
