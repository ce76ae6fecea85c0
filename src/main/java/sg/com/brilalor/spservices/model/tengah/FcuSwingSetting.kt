package sg.com.brilalor.spservices.model.tengah

/**
 * Defined swing settings
 * @param value Raw value
 */
enum class FcuSwingSetting(val value: String) {
    /**
     * Raw value matches the constant name for both entries.
     */
    STOP("STOP"),
    FULL("FULL")
}
