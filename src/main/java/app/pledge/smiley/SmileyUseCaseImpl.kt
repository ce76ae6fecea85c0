/*
 * Turns each pledge-cycle status emitted by the repository for one premise into an optional smiley
 * card for the UI. Each emission goes through two steps in turn: a `when` picks a `PledgeStatus`
 * from the reporting period, the pledge flag and the cycle's threshold and insight figures, then a
 * second `when` builds a `SmileyDetailUIModel` for that status. The mapper's avatar and string
 * providers supply the icon URLs and texts. The kWh and CO2 usage rows, plus the negative-value
 * override, are set only after the second step has produced a model.
 */
package app.pledge.smiley

import app.model2.ElecMood
import app.model2.SmileyDetailUIModel
import app.model2.UnitUsageUIModel
import app.pledge.AbsCo2KgMapper
import app.pledge.AbsCo2KwhMapper
import app.pledge.AbsDiffPercentageMapper
import app.pledge.PledgeRecord
import app.pledge.PledgeRecord.PledgeStatus
import app.pledge.TotalKwhMapper
import app.repository.PledgeRepository
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.pledge.PledgeCycleStatus
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Wraps `PledgeRepository` and reads icons and strings from the injected `PledgeRecord`, whose
 * `avatarUrlProvider` and `stringProvider` are used for every field of the card.
 */
class SmileyUseCaseImpl(
    private val repository: PledgeRepository,
    private val smileyMapper: PledgeRecord
): SmileyUseCase {
    /**
     * Returns a flow that emits one nullable card per repository emission, in the same order. A
     * null element means there is nothing to show for that emission, not the end of the flow.
     */
    override fun fetchPledgeCycleStatus(
        isPledged: Boolean,
        premiseId: String
    ): Flow<SmileyDetailUIModel?> {
        // Nothing is read until the returned flow is collected, and the premise id is passed
        // straight through to the repository.
        return repository.getPledgeCycleStatus(premiseId, false)
            .map {
                // A non-success resource leaves `model` null. No period check can then match, so
                // the status falls through to `NOT_APPLICABLE` and null is emitted.
                val model: PledgeCycleStatus? = if (it is ResourceV2.Success) it.data else null
                val smiley = smileyMapper
                // The first matching branch wins. The four dated branches are tried before the
                // `PLEDGE` branch, and any period value not named here ends in `NOT_APPLICABLE`.
                val status = when {
                    // `isPledged` only picks between the pledged and not-pledged variants for
                    // `LAST_WEEK` and `LAST_MONTH`. The `PLEDGE` period ignores it.
                    model?.co2Period == "LAST_WEEK" && isPledged -> {
                        PledgeStatus.EDMS_PLEDGED
                    }
                    model?.co2Period == "LAST_WEEK" && !isPledged -> {
                        PledgeStatus.EDMS_NOT_PLEDGED
                    }
                    model?.co2Period == "LAST_MONTH" && isPledged -> {
                        PledgeStatus.HISTORICAL_PLEDGED
                    }
                    model?.co2Period == "LAST_MONTH" && !isPledged -> {
                        PledgeStatus.HISTORICAL_NON_PLEDGED
                    }
                    // For the pledge period, the status depends on the cycle's threshold, total
                    // kWh and percentage difference. The checks below run in a fixed order:
                    // missing data, then the threshold, then the percentage bands.
                    model?.co2Period == "PLEDGE" -> {
                        when (model.pledgeCycleData?.thresholdKwh) {
                            // Without a threshold there is nothing to compare against, so no
                            // smiley is produced.
                            null  -> PledgeStatus.NOT_APPLICABLE
                            else -> {
                                when {
                                    // Both insight figures must be present before any comparison.
                                    // Because of this guard, the `?: 0f` fallbacks in the
                                    // comparisons below never actually supply the zero.
                                    model.pledgeCycleData?.insights?.totalKwh == null || model.pledgeCycleData?.insights?.diffPercentage == null -> PledgeStatus.NOT_APPLICABLE
                                    else -> {
                                        // The threshold is exceeded only when usage is strictly
                                        // above it. For example, threshold 100 with total 120
                                        // gives `EXCEEDED`, but a total of exactly 100 goes on to
                                        // the percentage bands.
                                        when {
                                            (model.pledgeCycleData?.thresholdKwh ?: 0f) < (model.pledgeCycleData?.insights?.totalKwh ?: 0f) -> {
                                                PledgeStatus.AMI_PLEDGED_SMILEY_EXCEEDED
                                            }
                                            else -> {
                                                // Smiley chosen from the percentage difference: below -5, -5 to 0, above 0
                                                when {
                                                    (model.pledgeCycleData?.insights?.diffPercentage ?: 0f) < -5.0f -> {
                                                        PledgeStatus.AMI_PLEDGED_SMILEY_POSITIVE
                                                    }
                                                    (model.pledgeCycleData?.insights?.diffPercentage ?: 0f) in -5.0f..0.0f -> {
                                                        // The range is closed at both ends. A difference of
                                                        // exactly -5.0 or exactly 0.0 therefore gives
                                                        // `NEUTRAL`, while -5.01 gives `POSITIVE`.
                                                        PledgeStatus.AMI_PLEDGED_SMILEY_NEUTRAL
                                                    }
                                                    else -> {
                                                        // Any value above 0, for example 0.5, lands here. So
                                                        // does NaN, because it fails both the `<` test and
                                                        // the range test.
                                                        PledgeStatus.AMI_PLEDGED_SMILEY_NEGATIVE
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // This covers a null model as well as any period string other than the
                        // five named above.
                        PledgeStatus.NOT_APPLICABLE
                    }
                }
                // The exhaustive when over PledgeStatus gives every status exactly one mapping. Adding a
                // PledgeStatus value means adding a branch here.
                val smileyUIModel = when(status) {
                    // The dated branches never return null. Missing `co2Kwh` or `co2Kg` values are
                    // shown as 0, and `abs` drops the sign, so -4.5 kWh appears as 4.5 in these
                    // texts.
                    PledgeStatus.EDMS_PLEDGED -> {
                        SmileyDetailUIModel(
                            iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.SMILE),
                            iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.SMILE),
                            title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_congratulation_w1,
                                abs(model?.co2Kwh ?: 0f),
                                abs(model?.co2Kg ?: 0f)),
                            dialogTitle = smiley.stringProvider.getString(R.string.pledge_mysg_pledge_last_message),
                            dialogElecUsageText = null,
                            dialogShortDesc = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_w1_title,
                                abs(model?.co2Kwh ?: 0f)),
                            dialogElecPercentageComparisonText = null,
                            dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890877, abs(model?.co2Kg ?: 0f)),
                            smileyType = ElecMood.SMILE
                        )
                    }
                    // This differs from the pledged case only in its text resources and in filling
                    // `dialogElecUsageText`. The icon and mood stay `SMILE`.
                    PledgeStatus.EDMS_NOT_PLEDGED -> {
                        SmileyDetailUIModel(
                            iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.SMILE),
                            iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.SMILE),
                            title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_congratulation_w1_not_pledged, abs(model?.co2Kwh ?: 0f), abs(model?.co2Kg ?: 0f)),
                            dialogTitle = smiley.stringProvider.getString(2131890893),
                            dialogElecUsageText = smiley.stringProvider.getString(2131890892),
                            dialogShortDesc = smiley.stringProvider.getStringFormatted(2131890891, abs(model?.co2Kwh ?: 0f)),
                            dialogElecPercentageComparisonText = null,
                            dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890877, abs(model?.co2Kg ?: 0f)),
                            smileyType = ElecMood.SMILE
                        )
                    }
                    // This is the last-month counterpart of the pledged weekly card. It uses the
                    // same sign-stripped and zero-defaulted figures, with a separate title and
                    // short description.
                    PledgeStatus.HISTORICAL_PLEDGED -> {
                        SmileyDetailUIModel(
                            iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.SMILE),
                            iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.SMILE),
                            title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_homepage_congratulations_title_last_month, abs(model?.co2Kwh ?: 0f), abs(model?.co2Kg ?: 0f)),
                            dialogTitle = smiley.stringProvider.getString(R.string.pledge_mysg_pledge_last_message),
                            dialogElecUsageText = null,
                            dialogShortDesc = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_last_month_w1_equivalent, abs(model?.co2Kwh ?: 0f)),
                            dialogElecPercentageComparisonText = null,
                            dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890877, abs(model?.co2Kg ?: 0f)),
                            smileyType = ElecMood.SMILE
                        )
                    }
                    // This is the last-month counterpart of the not-pledged weekly card and shares
                    // its dialog title and usage text.
                    PledgeStatus.HISTORICAL_NON_PLEDGED -> {
                        SmileyDetailUIModel(
                            iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.SMILE),
                            iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.SMILE),
                            title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_homepage_congratulations_title_last_month_non_pledged, abs(model?.co2Kwh ?: 0f), abs(model?.co2Kg ?: 0f)),
                            dialogTitle = smiley.stringProvider.getString(2131890893),
                            dialogElecUsageText = smiley.stringProvider.getString(2131890892),
                            dialogShortDesc = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_homepage_message_last_month_non_pledged, abs(model?.co2Kwh ?: 0f)),
                            dialogElecPercentageComparisonText = null,
                            dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890877, abs(model?.co2Kg ?: 0f)),
                            smileyType = ElecMood.SMILE
                        )
                    }
                    // The AMI branches, unlike the dated ones, return null when the data is
                    // incomplete. The exceeded card also requires `diffKwh` in addition to
                    // `co2Kwh` and `co2Kg`.
                    PledgeStatus.AMI_PLEDGED_SMILEY_EXCEEDED -> {
                        val diffKwh = model?.pledgeCycleData?.insights?.diffKwh
                        if (model != null && diffKwh != null && model.co2Kwh != null && model.co2Kg != null) {
                            // This card shows the `SAD` mood. Its figures come from the shared
                            // mappers, and a missing total kWh falls back to 0 before `abs` is
                            // applied.
                            SmileyDetailUIModel(
                                iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.SAD),
                                iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.SAD),
                                title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_congratulation_w1_smiley_activated,
                                    AbsCo2KwhMapper.absCo2Kwh(model),
                                    AbsCo2KgMapper.absCo2Kg(model)),
                                dialogTitle = smiley.stringProvider.getString(2131890882),
                                dialogElecUsageText = smiley.stringProvider.getString(2131890881),
                                dialogShortDesc = smiley.stringProvider.getStringFormatted(2131890880, abs(TotalKwhMapper.totalKwh(model) ?: 0f)),
                                dialogElecPercentageComparisonText = smiley.stringProvider.getStringFormatted(2131890879, abs(model.pledgeCycleData?.insights?.diffPercentage ?: 0f)),
                                dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890876, AbsCo2KgMapper.absCo2Kg(model)),
                                smileyType = ElecMood.SAD
                            )
                        } else {
                            null
                        }
                    }
                    // The positive band (difference below -5) shows `LAUGH`. Its title takes three
                    // values in order: the absolute percentage, then kWh, then kg.
                    PledgeStatus.AMI_PLEDGED_SMILEY_POSITIVE -> {
                        val diffPercentage = model?.pledgeCycleData?.insights?.diffPercentage
                        // The `diffPercentage` check repeats the guard at the status step, so the
                        // null result here can only come from a missing `co2Kwh` or `co2Kg`.
                        if (model != null && diffPercentage != null && model.co2Kwh != null && model.co2Kg != null) {
                            SmileyDetailUIModel(
                                iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.LAUGH),
                                iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.LAUGH),
                                title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_congratulation_w1_laugh_emoji,
                                    AbsDiffPercentageMapper.absDiffPercentage(model),
                                    AbsCo2KwhMapper.absCo2Kwh(model),
                                    AbsCo2KgMapper.absCo2Kg(model)),
                                dialogTitle = smiley.stringProvider.getString(2131890898),
                                dialogElecUsageText = smiley.stringProvider.getString(2131890897),
                                dialogShortDesc = smiley.stringProvider.getStringFormatted(2131890896, abs(TotalKwhMapper.totalKwh(model) ?: 0f)),
                                dialogElecPercentageComparisonText = smiley.stringProvider.getStringFormatted(2131890895, AbsDiffPercentageMapper.absDiffPercentage(model)),
                                dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890875, AbsCo2KgMapper.absCo2Kg(model)),
                                smileyType = ElecMood.LAUGH
                            )
                        } else {
                            null
                        }
                    }
                    // The neutral band (-5 to 0 inclusive) shows `SAD` and reuses the exceeded
                    // card's dialog texts. Only its title and dialog title differ.
                    PledgeStatus.AMI_PLEDGED_SMILEY_NEUTRAL -> {
                        val diffPercentage = model?.pledgeCycleData?.insights?.diffPercentage
                        if (model != null && diffPercentage != null && model.co2Kwh != null && model.co2Kg != null) {
                            SmileyDetailUIModel(
                                iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.SAD),
                                iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.SAD),
                                title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_congratulation_w1_sad_emoji,
                                    AbsDiffPercentageMapper.absDiffPercentage(model),
                                    AbsCo2KwhMapper.absCo2Kwh(model),
                                    AbsCo2KgMapper.absCo2Kg(model)),
                                dialogTitle = smiley.stringProvider.getString(R.string.pledge_mysg_pledge_last_message),
                                dialogElecUsageText = smiley.stringProvider.getString(2131890881),
                                dialogShortDesc = smiley.stringProvider.getStringFormatted(2131890880, abs(TotalKwhMapper.totalKwh(model) ?: 0f)),
                                dialogElecPercentageComparisonText = smiley.stringProvider.getStringFormatted(2131890879, AbsDiffPercentageMapper.absDiffPercentage(model)),
                                dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890876, AbsCo2KgMapper.absCo2Kg(model)),
                                smileyType = ElecMood.SAD
                            )
                        } else {
                            null
                        }
                    }
                    // The band above 0 shows `SMILE` and reuses the positive card's
                    // short-description, percentage and CO2 dialog texts.
                    PledgeStatus.AMI_PLEDGED_SMILEY_NEGATIVE -> {
                        val diffPercentage = model?.pledgeCycleData?.insights?.diffPercentage
                        if (model != null && diffPercentage != null && model.co2Kwh != null && model.co2Kg != null) {
                            SmileyDetailUIModel(
                                iconUrl = smiley.avatarUrlProvider.getAvatarUrl(ElecMood.SMILE),
                                iconDialogUrl = smiley.avatarUrlProvider.getBackgroundUrl(ElecMood.SMILE),
                                title = smiley.stringProvider.getStringFormatted(R.string.pledge_mysg_pledge_congratulation_w1_smile_emoji,
                                    AbsDiffPercentageMapper.absDiffPercentage(model),
                                    AbsCo2KwhMapper.absCo2Kwh(model),
                                    AbsCo2KgMapper.absCo2Kg(model)),
                                dialogTitle = smiley.stringProvider.getString(2131890886),
                                dialogElecUsageText = smiley.stringProvider.getString(2131890885),
                                dialogShortDesc = smiley.stringProvider.getStringFormatted(2131890896, abs(TotalKwhMapper.totalKwh(model) ?: 0f)),
                                dialogElecPercentageComparisonText = smiley.stringProvider.getStringFormatted(2131890895, AbsDiffPercentageMapper.absDiffPercentage(model)),
                                dialogCo2UsageText = smiley.stringProvider.getStringFormatted(2131890875, AbsCo2KgMapper.absCo2Kg(model)),
                                smileyType = ElecMood.SMILE
                            )
                        } else {
                            null
                        }
                    }
                    // An inapplicable status gives no card, so the `apply` below is skipped and
                    // null is emitted.
                    PledgeStatus.NOT_APPLICABLE -> null
                }
                // This runs only on a built card and overrides fields that every branch would
                // otherwise have to repeat. For that reason it must stay after the status mapping.
                smileyUIModel?.apply {
                    // A negative kWh value replaces the title chosen above with a fixed title. For
                    // example, co2Kwh = -3.2 swaps the title, while 0 or a missing value keeps it.
                    title = if (model?.co2Kwh ?: 0f < 0) smiley.stringProvider.getString(R.string.convert_to_carbon_credits_title) else title
                    // Unlike the titles, these rows keep the sign. They are formatted with the
                    // default locale to two decimals, so -3.2 becomes "-3.20" and 12.345 becomes
                    // "12.35".
                    kwhViewModel = UnitUsageUIModel(
                        iconImage = R.drawable.ic_smiley_kwh,
                        unit = smiley.stringProvider.getString(R.string.pledge_my_usage_kwh),
                        unitUsage = "%.2f".format(model?.co2Kwh ?: 0f)
                    )
                    co2ViewModel = UnitUsageUIModel(
                        iconImage = R.drawable.ic_smiley_co2,
                        unit = smiley.stringProvider.getString(R.string.pledge_my_usage_co2_kg),
                        unitUsage = "%.2f".format(model?.co2Kg ?: 0f)
                    )
                    // This uses the same test as the title override above, so the flag and the
                    // swapped title always agree, and a missing kWh counts as not negative.
                    isNegativeValue = model?.co2Kwh ?: 0f < 0
                }
            }
    }
}
