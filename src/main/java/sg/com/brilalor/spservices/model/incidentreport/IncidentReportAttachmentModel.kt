package sg.com.brilalor.spservices.model.incidentreport

import com.google.gson.annotations.SerializedName as b_2

/**
 * POJO class representing an incident report attachment
 */
class IncidentReportAttachmentModel(
    @field:b_2("filename")
    val filename: String,
    @field:b_2("content")
    val content: String,
    @field:b_2("extension")
    val extension: String
)
