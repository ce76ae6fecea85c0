/*
 * Single-method contract deciding whether one SimpleType is a subtype of another.
 */
package app.types

interface SubtypeChecker {
    fun isSubtype(subType: SimpleType, superType: SimpleType): Boolean
}
