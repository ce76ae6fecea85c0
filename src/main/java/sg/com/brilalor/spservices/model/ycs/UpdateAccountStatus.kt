/*
 * Pairs each account status with a one-letter code held in value.
 */
package sg.com.brilalor.spservices.model.ycs

enum class UpdateAccountStatus(val value: String) {
    ACTIVE("A"),
    DELETED("D"),
    PENDING("P")
}
