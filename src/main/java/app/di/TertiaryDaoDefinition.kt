package app.di

import app.data.consts.Constants
import com.a2i.apps.emcrp.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TertiaryDaoDefinition : (Scope, DefinitionParameters) -> Constants {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Constants {
        // getConstantsDao() is typed as Constants, which is the type this definition provides.
        return scope.get<AppDatabase>().getConstantsDao()
    }
}
