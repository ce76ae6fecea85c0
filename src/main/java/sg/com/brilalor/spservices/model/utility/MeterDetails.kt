/*
 * Holds meter data read by Gson: a nullable ami_elec flag and a nullable list of meter types.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class MeterDetails(
    @SerializedName("ami_elec") val amiElec: Boolean?,
    @SerializedName("interval_utilities") val intervalUtilities: List<MeterType>?
) {

    /**
     * Gson matches each constant by its annotated string, so electric becomes AMI_ELECTRIC and
     * electric_smmu becomes SMMU_ELECTRIC.
     */
    enum class MeterType {
        @SerializedName("electric_smmu") SMMU_ELECTRIC,
        @SerializedName("water_smmu") SMMU_WATER,
        @SerializedName("gas_smmu") SMMU_GAS,
        @SerializedName("electric") AMI_ELECTRIC,
        @SerializedName("water") AMI_WATER,
        @SerializedName("gas") AMI_GAS,
        @SerializedName("cooling") COOLING
    }
}
