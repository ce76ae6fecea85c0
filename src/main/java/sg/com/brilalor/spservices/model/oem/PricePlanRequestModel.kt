/*
 * Carries a consumption value as a single private field with no accessor.
 */
package sg.com.brilalor.spservices.model.oem

class PricePlanRequestModel(
        private val consumption: String
)
