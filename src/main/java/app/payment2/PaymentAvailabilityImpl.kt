package app.payment2

import app.domain.MaintenanceAvailability

/**
 * Reads the payment modules' maintenance from the system status that the app fetched last.
 */
class PaymentAvailabilityImpl(private val maintenance: MaintenanceAvailability) : PaymentAvailability {

    override val payNowMessage: String?
        get() = maintenance.findActiveModuleMaintenance(PaymentAvailability.PaymentAction.PAYNOW.moduleId)?.message

    override fun isActionAvailable(action: PaymentAvailability.PaymentAction): Boolean =
        maintenance.findActiveModuleMaintenance(action.moduleId) == null

    override fun isAvailable(type: PaymentAvailability.PaymentType): Boolean =
        maintenance.findActiveModuleMaintenance(type.moduleId) == null
}
