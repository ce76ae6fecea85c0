package sg.com.brilalor.spservices.model

/**
 * SafetyNet check response model
 */
data class SafetyNetResponseModel(
    val nonce: String? = null,
    val ctsProfileMatch: Boolean = false,
    val error: String? = null
)
