/*
 * Base key type for modifier locals, holding a valueFactory producing T.
 */
package app.modifierlocal

abstract class ModifierLocalKey<T>(
        val valueFactory: () -> T
) {}
