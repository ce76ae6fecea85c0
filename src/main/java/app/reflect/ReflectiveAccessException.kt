/*
 * Wraps an IllegalAccessException as the cause of a plain Exception.
 */
package app.reflect

class ReflectiveAccessException(exception: IllegalAccessException) : Exception(exception)
