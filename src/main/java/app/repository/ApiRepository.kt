package app.repository

/**
 * A repository backed by one API client.
 */
abstract class ApiRepository<T>(val api: T) : BaseRepository()
