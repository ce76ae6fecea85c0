/*
 * Concrete ModifierLocalKey that only forwards valueFactory to the base class.
 */
package app.modifierlocal

class ModifierLocalWithDefault<T>(
        valueFactory: () -> T
) : ModifierLocalKey<T>(valueFactory) {}
