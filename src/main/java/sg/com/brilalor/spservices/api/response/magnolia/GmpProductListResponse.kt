package sg.com.brilalor.spservices.api.response.magnolia

import hi.b_2

/**
 * Holds GmpProductResponse items, unlike the detail wrapper's ProductResponse list.
 */
data class GmpProductListResponse(
    @b_2("results") val results: List<GmpProductResponse>?
)
