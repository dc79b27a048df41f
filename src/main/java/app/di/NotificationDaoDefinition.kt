package app.di

import app.data.consts.NotificationDao
import com.a2i.apps.emcrp.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationDaoDefinition : (Scope, DefinitionParameters) -> NotificationDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationDao {
        // getNotificationDao() is typed as NotificationDao, which is the type this definition provides.
        return scope.get<AppDatabase>().getNotificationDao()
    }
}
