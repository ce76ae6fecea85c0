/*
 * Lists the three ConstraintOrigin values read by getOrigin and set by withOrigin.
 */
package app.types

enum class ConstraintOrigin {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
