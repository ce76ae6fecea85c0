package sg.com.brilalor.spservices.api

/**
 * Paths of the meter reading endpoints (Jarvis service): the readings of a premise, their
 * submission, the public (signed-out) meter look-up and submission, the electricity reading
 * history and the meter scan model files.
 */
object MeterReadingApiPath {
    const val METER_READINGS: String = "/jarvis/v1/meter-readings"
    const val METER_READINGS_OF_PREMISE: String = "$METER_READINGS/{premise_id}"
    const val ELECTRICITY_READINGS: String = "/jarvis/v1/meter-readings-history/electricity"
    const val PUBLIC_METER_DETAILS: String = "/jarvis/v1/public/meters/{meter_id}"
    const val PUBLIC_METER_READINGS: String = "/jarvis/v1/public/meter-readings"
    const val PUBLIC_METER_READINGS_V4: String = "/jarvis/v4/public/meter-readings"
    const val SCAN_MODELS: String = "/jarvis/v1/public/meter-scan/models"
    const val PUBLIC_METER_PHOTOS: String = "/jarvis/v1/public/meter-photos"
}
