package app.mapper

import sg.com.brilalor.spservices.api.response.magnolia.GmpStepsResponse

/**
 * Orders a product's "how to apply" steps by their priority (lowest first, those without one last).
 */
class StepComparator : Comparator<GmpStepsResponse> {
    override fun compare(a: GmpStepsResponse, b: GmpStepsResponse): Int =
        compareValues(a.priority ?: Int.MAX_VALUE, b.priority ?: Int.MAX_VALUE)
}
