package database;

/**
 * An Insertion adapter that can insert the given entity type T into the database.
 *
 * @param <T> The type of the entity.
 */
public abstract class InsertionAdapter<T> extends SharedStatement {

  /**
   * Creates an InsertionAdapter that can insert the given entity type.
   *
   * @param database The database to insert into.
   */
  public InsertionAdapter(AppDatabase database) {
    super(database);
  }

  /**
   * Binds the values of the entity into the given statement.
   *
   * @param statement The statement returned by {@link SharedStatement#acquire()}.
   * @param entity    The entity of which values are read to bind into the statement.
   */
  public abstract void bind(sqliteimpl.CompiledStatement statement, T entity);

  /**
   * Inserts the entity into the database.
   *
   * @param entity The entity to insert.
   */
  public final void insert(T entity) {
    final sqliteimpl.CompiledStatement stmt = acquire();
    try {
      // Binding runs inside the try, so a throwing bind also releases the statement.
      bind(stmt, entity);
      stmt.delegate.executeInsert();
    } catch (Throwable e) {
      // On failure the statement goes back through release instead of the lock reset below, and
      // the original throwable is rethrown unchanged.
      release(stmt);
      throw e;
    }
    // Frees the shared statement again once the insert succeeded
    if (stmt == cachedStatement) {
      lock.set(false);
    }
  }

}
