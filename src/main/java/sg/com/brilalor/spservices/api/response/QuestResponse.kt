package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.Quest

/**
 * startAt and endAt default to empty and a missing status becomes "ACTIVE"; the other fields pass
 * through as they are, nulls included.
 */
fun QuestResponse.toQuest(): Quest {
    // campaign is null when campaigns is absent or has no nodes, and a null availableGifts counts
    // as zero. questLogs and parentQuests drop null nodes.
    return Quest(
            id = id,
            name = name,
            description = description,
            remarks = remarks,
            type = type,
            points = points,
            frequency = frequency,
            startAt = startAt.orEmpty(),
            endAt = endAt.orEmpty(),
            referralURL = referralURL,
            status = status ?: "ACTIVE",
            partnerName = partnerName,
            claimables = claimables,
            action = action,
            assetID = assetID,
            merchant = merchant?.node,
            campaign = campaigns?.edges?.mapNotNull { it.node }?.let { campaignList ->
                // Selects first campaign that has available gifts, if none has available gifts select first campaign in list
                return@let campaignList.find { campaign -> (campaign.availableGifts ?: 0) > 0 } ?: campaignList.firstOrNull()
            },
            quizId = quizId,
            excerpt = excerpt,
            maxCount = maxCount,
            accountQuestStat = accountQuestStat?.node,
            questLogs = questLogs?.edges?.mapNotNull { it.node },
            parentQuests = parentQuests?.edges?.mapNotNull { it.node },
            metadata = metadata,
            merchantCategoryId = merchantCategoryId
    )
}
