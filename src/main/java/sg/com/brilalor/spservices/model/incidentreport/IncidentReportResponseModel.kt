package sg.com.brilalor.spservices.model.incidentreport

import com.google.gson.annotations.SerializedName

/**
 * POJO class representing incident report response
 */
class IncidentReportResponseModel {
    /**
     * Case number of the submitted report
     */
    @SerializedName("case_number")
    var caseNumber: String? = null
}
