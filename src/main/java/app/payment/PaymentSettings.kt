package app.payment

import app.domain.MaintenanceAvailability
import app.payment2.PaymentAvailability
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData

/**
 * What the checkout may offer now, from the payment modules' maintenance in the system status:
 * saved cards ([isEnabled], [getMaintenance]) and each payment action.
 */
class PaymentSettings(private val maintenance: MaintenanceAvailability) {

    /** Cards can be added and used: the card module is not under maintenance. */
    fun isEnabled(): Boolean = getMaintenance() == null

    /** The card module's running maintenance (its title and message), or null. */
    fun getMaintenance(): MaintenanceData? =
        maintenance.findActiveModuleMaintenance(PaymentAvailability.PaymentAction.FETCH_CREDIT_CARD.moduleId)

    fun isActionAvailable(action: PaymentAvailability.PaymentAction): Boolean =
        maintenance.findActiveModuleMaintenance(action.moduleId) == null
}
