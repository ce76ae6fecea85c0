package app.payment

import app.community.GreenUpRepository
import greenup.CampaignRepository
import greenup.QuestDetailUseCase

/**
 * After a payment (or a PayNow QR issued) the GreenUP quests a payment completes are read again:
 * the quest lists and stats and the quest details kept in the GreenUP caches are dropped, so the
 * next screen that shows them fetches them from the server.
 */
class CampaignRepositoryImpl(
    private val greenUpRepository: GreenUpRepository,
    private val questDetailUseCase: QuestDetailUseCase
) : CampaignRepository {

    override fun refresh() {
        greenUpRepository.refreshRewards()
        questDetailUseCase.clearCache()
    }

    override fun onDirectPaymentCompleted() {
        refresh()
    }
}
