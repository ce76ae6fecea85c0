/*
 * The three values that MaintenanceData's type field can hold.
 */
package sg.com.brilalor.spservices.api.response.maintenance

enum class MaintenanceType {
    CLIENT,
    APPLICATION,
    MODULE
}
