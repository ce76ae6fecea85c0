/*
 * Pairs each meter kind with the lowercase string held in value.
 */
package sg.com.brilalor.spservices.model.meterreading

enum class MeterType(val value: String) {
    ELECT("elect"),
    WATER("water"),
    GAS("gas")
}
