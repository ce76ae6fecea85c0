/*
 * Carries an enrolment header image plus optional title and message text.
 */
package sg.com.brilalor.spservices.model.campaign

class EnrolCampaign(
    val imageHeader: String,
    val title: String = "",
    val message: String = ""
)
