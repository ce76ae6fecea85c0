/*
 * Lists the three outcomes a successful challenge can report.
 */
package sg.com.brilalor.spservices.model.community

enum class ChallengeSuccessType{
    NORMAL_STAMPS_EARNED, DOUBLE_STAMPS_EARNED, VOUCHER_EARNED
}
