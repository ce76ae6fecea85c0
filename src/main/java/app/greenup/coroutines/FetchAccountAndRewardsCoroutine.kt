package app.greenup.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.greenup.TaltaniaCampaignsViewModel

/**
 * Loads the user's green account and the GreenUP tiers, then the Taltania rewards for the
 * account's level. A failed account or tier load is reported through the view model's error
 * handling and loads no rewards.
 */
internal class FetchAccountAndRewardsCoroutine(
    private val viewModel: TaltaniaCampaignsViewModel,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        with(viewModel) {
            combine(
                communityProvider.getGreenAccount(),
                communityProvider.getGreenAccountTiers()
            ) { account, tiers ->
                when {
                    account is ResourceV2.Error -> ResourceV2.Error(account.error)
                    tiers is ResourceV2.Error -> ResourceV2.Error(tiers.error)
                    else -> ResourceV2.Success(
                        Pair((account as ResourceV2.Success).data, (tiers as ResourceV2.Success).data)
                    )
                }
            }.handleErrorAndEmptyBody()
        }.collect { (account, tiers) ->
            viewModel.fetchRewards(account?.tier?.level ?: 0, tiers ?: emptyList(), refresh)
        }
    }
}
