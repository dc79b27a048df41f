/*
 * Hands out the RecordDao taken from the AppDatabase that the Koin scope resolves, rather than
 * building a DAO itself.
 */
package app.di

import app.certificate.dao.RecordDao
import com.a2i.apps.emcrp.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecordDaoDefinition : (Scope, DefinitionParameters) -> RecordDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecordDao {
        return scope.get<AppDatabase>().getRecordDao()
    }
}
