/*
 * Maps each 3DS version constant to the string code held in code.
 */
package sg.com.brilalor.spservices.domain.model.payment

enum class ThreeDsVersion(val code: String) {
    THREE_DS2("3DS2"),
    LEGACY("LEGACY")
}
