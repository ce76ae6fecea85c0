/*
 * Optional extras for LandingEventModel: an image creative string and a replaceable
 * GreenUpWelcome.
 */
package app.model2

data class Metadata(
    val dialogImageCreative: String? = null,
    var greenUpWelcome: GreenUpWelcome? = null
)
