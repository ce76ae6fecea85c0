package app.repository

/**
 * A repository over one API client, [api], whose results it publishes as live data.
 */
abstract class BaseViewModel2<T>(val api: T) : BaseRepository()
