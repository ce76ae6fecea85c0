package sg.com.brilalor.spservices.model.incidentreport

import com.google.gson.annotations.SerializedName as b_2

/**
 * POJO class representing incident report response
 */
class IncidentReportResponseModel {
    /**
     * Case number of the submitted report
     */
    @b_2("case_number")
    var caseNumber: String? = null
}
