package sg.com.brilalor.spservices.api.response.maintenance

import com.google.gson.annotations.SerializedName as b_2

/**
 * client is a single entry, while applications and modules are lists; any of them may be null.
 */
data class MaintenanceResponse(
        @field:b_2("client")
        val client: MaintenanceData?,
        @field:b_2("applications")
        val applications: List<MaintenanceData>?,
        @field:b_2("modules")
        val modules: List<MaintenanceData>?
)
