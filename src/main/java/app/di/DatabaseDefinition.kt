/*
 * Builds the Room database file "emcrp_db" for the application.
 */
package app.di

import android.app.Application
import androidx.room.Room
import app.database.migration.DatabaseMigration
import com.a2i.apps.emcrp.database.AppDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DatabaseDefinition : (Scope, DefinitionParameters) -> AppDatabase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppDatabase {
        val application = scope.get<Application>()
        // Room runs the registered 1→2 migration for that upgrade; for any other version gap
        // without a migration, it drops and recreates the tables, and stored rows are lost.
        return Room.databaseBuilder(
            application,
            AppDatabase::class.java,
            "emcrp_db"
        )
            .addMigrations(DatabaseMigration(1, 2))
            .fallbackToDestructiveMigration()
            .build()
    }
}
