package sg.com.brilalor.spservices.model.incidentreport

import com.google.gson.annotations.SerializedName

/**
 * POJO class representing an incident report attachment
 */
class IncidentReportAttachmentModel(
    @field:SerializedName("filename")
    val filename: String,
    @field:SerializedName("content")
    val content: String,
    @field:SerializedName("extension")
    val extension: String
)
