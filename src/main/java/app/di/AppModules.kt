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
        single(named("api"), definition = RetrofitDefinition)
        single(definition = ApiDefinition)
        single(definition = DatabaseDefinition)
        single(definition = PrimaryDaoDefinition)
        single(definition = SecondaryDaoDefinition)
        single(definition = TertiaryDaoDefinition)
        single(definition = RepositoryDefinition)
        // One LocationViewModel, so HomeActivity and the forms share the location it holds.
        single(definition = ActionDefinition)
    }

    private val viewModels = module {
        viewModel(definition = HelperDefinition)
        viewModel(definition = FormatterDefinition)
        viewModel(definition = ManagerDefinition)
        viewModel(definition = ProviderDefinition)
        viewModel(definition = LoaderDefinition)
        viewModel(definition = ConverterDefinition)
        viewModel(definition = ParserDefinition)
        viewModel(definition = SyncDefinition)
        viewModel(definition = ModelDefinition)
        viewModel(definition = ListenerDefinition)
        viewModel(definition = StoreDefinition)
    }

    val modules = listOf(singles, viewModels)
}
