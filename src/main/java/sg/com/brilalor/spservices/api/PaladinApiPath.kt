/*
 * Holds the relative paths of the three prepaid meter endpoints and collects them in paths.
 */
package sg.com.brilalor.spservices.api

object PaladinApiPath {
    const val GET_CREDIT_BALANCE: String = "/paladin/v1/ppms/balance"
    const val GET_PPMS_CHARTS: String = "/paladin/v1/ppms/charts"
    const val TOP_UP: String = "/paladin/v1/ppms/topup"
    val paths = listOf(
        GET_CREDIT_BALANCE,
        GET_PPMS_CHARTS,
        TOP_UP
    )
}
