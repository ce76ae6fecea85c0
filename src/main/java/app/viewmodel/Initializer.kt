/*
 * Pairs a ViewModel class with the lambda that builds it from CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

class Initializer<T : ViewModel>(
  val clazz: Class<T>,
  val initializer: (CreationExtras) -> T,
)
