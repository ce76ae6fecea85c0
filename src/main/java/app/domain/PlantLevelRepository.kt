/*
 * Declares plant-level operations: a suspend call returning a flow of nullable views, a
 * computation from account and tiers, and an account-change hook.
 */
package app.domain

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.PlantLevelView

interface PlantLevelRepository {

    suspend fun observePlantLevel(isRefresh: Boolean): Flow<PlantLevelView?>

    fun computePlantLevel(
        account: GreenAccountV2?,
        tiers: List<GreenAccountV2.Tier>?,
        badgeCountOverride: Boolean
    ): PlantLevelView?

    fun onAccountChanged(userId: String?, oldAccount: GreenAccountV2?, newAccount: GreenAccountV2?)
}
