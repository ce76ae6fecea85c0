/*
 * Three variance kinds whose toString gives the keyword label, which is empty for INV.
 */
package app.types

enum class Variance(val label: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString() = label
}
