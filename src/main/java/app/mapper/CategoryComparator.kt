package app.mapper

import sg.com.brilalor.spservices.api.response.magnolia.GmpCategoryResponse

/**
 * Orders the marketplace's category tabs by their priority (lowest first, those without one last).
 */
class CategoryComparator : Comparator<GmpCategoryResponse> {
    override fun compare(a: GmpCategoryResponse, b: GmpCategoryResponse): Int =
        compareValues(a.priority ?: Int.MAX_VALUE, b.priority ?: Int.MAX_VALUE)
}
