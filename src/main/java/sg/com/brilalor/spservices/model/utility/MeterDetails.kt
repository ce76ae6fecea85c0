package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable, so a null intervalUtilities is distinct from an empty list.
 */
data class MeterDetails(
    @JsonFieldName("ami_elec") val amiElec: Boolean?,
    @JsonFieldName("interval_utilities") val intervalUtilities: List<MeterType>?
) {

    /**
     * In the JSON, an "_smmu" suffix separates SMMU meters from the AMI meters of the same
     * utility.
     */
    enum class MeterType {
        @JsonFieldName("electric_smmu") SMMU_ELECTRIC,
        @JsonFieldName("water_smmu") SMMU_WATER,
        @JsonFieldName("gas_smmu") SMMU_GAS,
        @JsonFieldName("electric") AMI_ELECTRIC,
        @JsonFieldName("water") AMI_WATER,
        @JsonFieldName("gas") AMI_GAS,
        @JsonFieldName("cooling") COOLING
    }
}
