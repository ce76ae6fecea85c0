/*
 * Modifier element supplying value for key, read through ProvidedValueReader.
 */
package app.modifierlocal

import androidx.compose.ui.Modifier

interface ModifierLocalProvider<T> : Modifier.Element {
    val key: ModifierLocalWithDefault<T>

    val value: T
}
