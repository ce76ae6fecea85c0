/*
 * Groups the field keys for photo upload requests: meter type, meter ID, meter value and time.
 */
package sg.com.brilalor.spservices.api

class UploadPhotoApiParams {
    companion object {
        const val METER_TYPE = "meter_type"
        const val METER_ID = "meter_id"
        const val METER_VALUE = "meter_value"
        const val TIME_UNIX = "time_unix"
    }
}
