/*
 * Source-retained annotation grouping the payment token kind constants, CARD and UND.
 */
package sg.com.brilalor.spservices.model.payment

@Retention(AnnotationRetention.SOURCE)
annotation class TokenType {
    companion object {
        const val CARD = "CARD"
        const val UND = "UND"
    }
}
