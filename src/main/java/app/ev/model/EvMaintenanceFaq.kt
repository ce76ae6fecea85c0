/*
 * Holds one question and answer with an expand flag that equality includes.
 */
package app.ev.model

data class EvMaintenanceFaq(
    val question: String = "",
    val answer: String = "",
    var isExpanded: Boolean = false
)
