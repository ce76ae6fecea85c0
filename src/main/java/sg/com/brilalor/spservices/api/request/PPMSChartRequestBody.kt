/*
 * A request body holding only a premise ID, with no explicit JSON key annotation.
 */
package sg.com.brilalor.spservices.api.request

class PPMSChartRequestBody(
        val premiseId: String
)
