/*
 * Names the three service kinds: utilities, EV and MGC.
 */
package sg.com.brilalor.spservices.domain.model.payment

enum class ServiceType() {
    UTILITIES,
    EV,
    MGC
}
