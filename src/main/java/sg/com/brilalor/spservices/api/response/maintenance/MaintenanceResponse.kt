/*
 * Top-level maintenance payload: one client entry plus lists of application and module entries,
 * all parsed as MaintenanceData, and any of them may be null.
 */
package sg.com.brilalor.spservices.api.response.maintenance

import com.google.gson.annotations.SerializedName

data class MaintenanceResponse(
        @field:SerializedName("client")
        val client: MaintenanceData?,
        @field:SerializedName("applications")
        val applications: List<MaintenanceData>?,
        @field:SerializedName("modules")
        val modules: List<MaintenanceData>?
)
