/*
 * Hands out the DataAcquisitionDao taken from the AppDatabase that the Koin scope resolves, rather
 * than building a DAO itself.
 */
package app.di

import app.dao.DataAcquisitionDao
import com.a2i.apps.emcrp.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DataAcquisitionDaoDefinition : (Scope, DefinitionParameters) -> DataAcquisitionDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DataAcquisitionDao {
        return scope.get<AppDatabase>().getDataAcquisitionDao()
    }
}
