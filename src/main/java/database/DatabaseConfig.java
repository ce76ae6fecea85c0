package database;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Configuration class for a {@link AppDatabase}.
 */
public class DatabaseConfig {
  /**
   * Factory used to open the database.
   */
  public final sqlite.OpenHelper.Factory sqliteOpenHelperFactory;

  /**
   * The context to use while connecting to the database.
   */
  public final Context context;

  /**
   * The name of the database.
   */
  public final String name;

  /**
   * Collection of available migrations.
   */
  public final AppDatabase.MigrationSet migrationContainer;

  /**
   * List of callbacks for database events.
   */
  public final List<AppDatabase.DatabaseCallback> callbacks;

  /**
   * Whether queries may run on the main thread.
   */
  public final boolean allowMainThreadQueries;

  /**
   * The journal mode for this database.
   */
  public final int journalMode;

  /**
   * The Executor used to execute asynchronous queries.
   */
  public final Executor queryExecutor;

  /**
   * The Executor used to execute asynchronous transactions.
   */
  public final Executor transactionExecutor;

  /**
   * Whether a migration is required.
   */
  public final boolean requireMigration;

  /**
   * Whether destructive migrations are enabled when downgrading or not.
   */
  public final boolean allowDestructiveMigrationOnDowngrade;

  /**
   * Versions from which a migration is not required; the database is rebuilt instead.
   */
  private final Set migrationNotRequiredFrom;

  public DatabaseConfig(final Context context, final String name,
                        sqlite.OpenHelper.Factory sqliteOpenHelperFactory,
                        AppDatabase.MigrationSet migrationContainer, final List callbacks, final boolean allowMainThreadQueries,
                        int journalMode, Executor queryExecutor, Executor
                        transactionExecutor, boolean multiInstanceInvalidation,
                        boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
                        Set migrationNotRequiredFrom, String copyFromAssetPath,
                        File copyFromFile) {
    this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
    this.context = context;
    this.name = name;
    this.migrationContainer = migrationContainer;
    this.callbacks = callbacks;
    this.allowMainThreadQueries = allowMainThreadQueries;
    this.journalMode = journalMode;
    this.queryExecutor = queryExecutor;
    this.transactionExecutor = transactionExecutor;
    this.requireMigration = requireMigration;
    this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
    this.migrationNotRequiredFrom = migrationNotRequiredFrom;
  }

  /**
   * Returns whether a migration is required from one version to another.
   * <p>
   * This method will return {@code false} if a rebuild is required.
   *
   * @param fromVersion The old database version.
   * @param toVersion   The new database version.
   * @return True if a valid migration is required, false otherwise.
   */
  public boolean isMigrationRequired(int fromVersion, int toVersion) {
    // With fromVersion 3 and toVersion 2, allowDestructiveMigrationOnDowngrade true gives false (a
    // rebuild). When it is false the result is requireMigration.
    final boolean migrationNotRequired;
    if (fromVersion > toVersion) {
      // Migrating from higher to lower version is not possible, we cannot downgrade.
      // If fallback is enabled, we ask for a full rebuild.
      migrationNotRequired = allowDestructiveMigrationOnDowngrade;
    } else {
      // Upgrades and equal versions, such as 2 to 3 or 3 to 3, count as exempt only when
      // fromVersion is in the set of versions from which a migration is not required.
      migrationNotRequired = migrationNotRequiredFrom != null
          && migrationNotRequiredFrom.contains(fromVersion);
    }
    // The result is true only when requireMigration is set and no destructive rebuild applies.
    return !migrationNotRequired && requireMigration;
  }

}
