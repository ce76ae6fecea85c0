/*
 * Editable CreationExtras that copies the entries of an existing instance, or of Empty, and adds
 * entries with put.
 */
package app.viewmodel

class MutableCreationExtras : CreationExtras {
  constructor(initialExtras: CreationExtras) : super() {
    map.putAll(initialExtras.map)
  }

  constructor() : super() {
    map.putAll(Empty.map)
  }

  @Suppress("UNCHECKED_CAST")
  override operator fun <T> get(key: Key<T>): T? = map[key] as? T

  fun <T> put(key: Key<T>, value: T) {
    map[key] = value
  }
}
