/*
 * Suspending source of hot deals wrapped in a ResourceV2.
 */
package app.repository

import sg.com.brilalor.spservices.model.HotDeal
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface HotDealsSource {
    suspend fun getHotDeals(): ResourceV2<List<HotDeal>>
}
