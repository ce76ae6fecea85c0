/*
 * ViewModel factory that finds the initializer whose class equals modelClass and builds the model
 * from the given extras, throwing IllegalArgumentException when none matches.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class InitializerViewModelFactory(
  vararg val initializers: Initializer<*>,
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(
    modelClass: Class<T>,
    extras: CreationExtras,
  ): T {
    var viewModel: ViewModel? = null

    // Every entry is scanned, so with duplicate classes the last match wins.
    initializers.forEach {
      if (it.clazz == modelClass) {
        viewModel = it.initializer(extras) as? ViewModel
      }
    }

    return viewModel as? T
      ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
  }
}
