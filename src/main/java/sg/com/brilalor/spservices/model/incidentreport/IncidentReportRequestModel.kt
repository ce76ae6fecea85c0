/*
 * Describes the JSON body of an incident report request, which Gson writes using the snake_case
 * names in each SerializedName annotation. The nested Builder collects values through chained
 * setters and hands them all to the constructor in build, so a request is assembled setter by
 * setter and finished with one build call. The nested UtilityType annotation marks utility type
 * strings, and its companion holds the electric and gas values.
 */
package sg.com.brilalor.spservices.model.incidentreport

import com.google.gson.annotations.SerializedName
import java.util.Collections

/**
 * POJO class containing fields for making incident report network request
 */
class IncidentReportRequestModel(
    @field:SerializedName("device_token")
    val deviceToken: String?,
    @field:SerializedName("utility_type")
    @param:UtilityType val utilityType: String?,
    @field:SerializedName("nature")
    val nature: String?,
    @field:SerializedName("location")
    val location: String?,
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("contact_number")
    val contactNumber: String?,
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("files")
    val files: List<IncidentReportAttachmentModel>
) {
    /**
     * Every field starts as null and stays null unless its setter is called, so an unset field is
     * sent as null. Setters take only non-null values, so a set field cannot be cleared again, and
     * a second call overwrites the first.
     */
    class Builder {

        private var deviceToken: String? = null
        @UtilityType
        private var utilityType: String? = null
        private var nature: String? = null
        private var location: String? = null
        private var description: String? = null
        private var name: String? = null
        private var contactNumber: String? = null
        private var email: String? = null
        private var photoList: List<IncidentReportAttachmentModel>? = null

        /**
         * Set device token
         */
        fun deviceToken(deviceToken: String): Builder {
            // Each setter assigns its field and returns this same builder, which is what lets the
            // calls be chained.
            this.deviceToken = deviceToken
            return this
        }

        /**
         * Set utility type
         */
        fun utilityType(@UtilityType utilityType: String): Builder {
            this.utilityType = utilityType
            return this
        }

        /**
         * Set nature of incident
         */
        fun nature(nature: String): Builder {
            this.nature = nature
            return this
        }

        /**
         * Set location
         */
        fun location(location: String): Builder {
            this.location = location
            return this
        }
        /**
         * Set description
         */
        fun description(description: String): Builder {
            this.description = description
            return this
        }

        /**
         * Set person's name
         */
        fun name(name: String): Builder {
            this.name = name
            return this
        }

        /**
         * Set contact number
         */
        fun contactNumber(contactNumber: String): Builder {
            this.contactNumber = contactNumber
            return this
        }

        /**
         * Set contact email address
         */
        fun email(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * Set contact incident photo list
         */
        fun photoList(photoList: List<IncidentReportAttachmentModel>): Builder {
            this.photoList = photoList
            return this
        }

        /**
         * Arguments go in by position in the constructor's order, so a new or reordered field must
         * change both lists together. Collections.unmodifiableList throws NullPointerException on
         * null, so photoList must be called before build, even with an empty list. The result is a
         * read-only view of the passed list.
         */
        fun build(): IncidentReportRequestModel = IncidentReportRequestModel(
            deviceToken,
            utilityType,
            nature,
            location,
            description,
            name,
            contactNumber,
            email,
            Collections.unmodifiableList(photoList)
        )
    }

    /**
     * Marks [String] values that hold a utility type.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class UtilityType {
        /**
         * These are the values utilityType is meant to hold; for example, UTILITY_TYPE_GAS
         * serializes as "utility_type": "gas".
         */
        companion object {
            /**
             * Indicating "electric" utility
             */
            var UTILITY_TYPE_ELECTRIC = "electric"
            /**
             * Indicating "gas" utility
             */
            var UTILITY_TYPE_GAS = "gas"
        }
    }
}
