/*
 * Keeps one shared slot for a set of PaymentTypeSwitchMap values, starting as null.
 */
package app.session

import strings.Locals

object SessionRegistry {
    val activeSessions =  Locals.localOf<Set<PaymentTypeSwitchMap>?>{ null }
}
