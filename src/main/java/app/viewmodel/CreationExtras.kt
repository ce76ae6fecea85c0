/*
 * Typed key-value bag passed to ViewModel creation, whose Empty variant answers null for every
 * key.
 */
package app.viewmodel

abstract class CreationExtras {
  abstract operator fun <T> get(key: Key<T>): T?

  val map: MutableMap<Key<*>, Any?> = mutableMapOf()

  interface Key<T>

  object Empty : CreationExtras() {
    override fun <T> get(key: Key<T>): T? = null
  }
}
