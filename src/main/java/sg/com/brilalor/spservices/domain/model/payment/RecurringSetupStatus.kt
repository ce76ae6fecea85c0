/*
 * Lists recurring set-up states; each constructor string is not kept as a property.
 */
package sg.com.brilalor.spservices.domain.model.payment

enum class RecurringSetupStatus(value: String) {
    ACTIVE("ACTIVE"),
    PENDING("PENDING"),
    FAILED("FAILED")
}
