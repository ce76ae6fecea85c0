package app.repository

/**
 * A repository backed by one API client.
 */
abstract class ApiRepository<T>(protected val api: T) : BaseRepository()
