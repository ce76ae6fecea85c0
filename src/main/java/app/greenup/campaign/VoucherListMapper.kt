/*
 * Turns a voucher list model into display list items, shown as reward items for active vouchers
 * and cards for redeemed ones, with optional section headers. buildVoucherItems maps each list
 * through mapVoucher with a fixed status string, then assembles the result in order. mapVoucher
 * fills the UI model and formats the expiry text.
 */
package app.greenup.campaign

import app.analytics.StringResolver
import app.domain.AppStateProvider
import taltania.reward.TaltaniaRewardUiModel
import rewards.model.TaltaniaVoucherListModel
import rewards.model.TaltaniaVoucherModel
import rewards.model.CardItem
import rewards.model.ClaimableHeaderData
import rewards.model.ClaimableHeaderItem
import rewarditems.AdvocadoRewardItem
import app.ev.model.ListItem

import app.util.DateTextUtils

import sg.com.brilalor.spservices.R

class VoucherListMapper(
    private val stringProvider: StringResolver,
    private val appConfigManager: AppStateProvider
) {
    fun buildVoucherItems(taltaniaVoucherListModel: TaltaniaVoucherListModel, hasClaimables: Boolean) : List<ListItem> {
        val activeList = mutableListOf<ListItem>()
        val result = mutableListOf<ListItem>()
        val redeemedList = mutableListOf<ListItem>()

        // Indexes restart at zero for each list, so testItemPosition is the position within its
        // own list.
        taltaniaVoucherListModel.activeList.forEachIndexed{ index, item ->
            activeList.add(
                AdvocadoRewardItem(
                    mapVoucher(
                        index = index,
                        item = item,
                        status = "CLAIMED"
                    )
                )
            )
        }

        taltaniaVoucherListModel.redeemedList.forEachIndexed { index, item ->
            redeemedList.add(
                CardItem(
                    mapVoucher(
                        index = index,
                        item = item,
                        status = "NOT_AVAILABLE_TO_REDEEM"
                    )
                )
            )
        }

        // Active vouchers are added whenever present, but their header only when hasClaimables is
        // true.
        if (activeList.isNotEmpty()) {
            if (hasClaimables) {
                result.add(ClaimableHeaderItem(
                    ClaimableHeaderData(
                        title = stringProvider.getString(R.string.available_vouchers),
                        textColor = R.color.pepper
                    )
                ))
            }

            result.addAll(activeList)
        }

        // Redeemed vouchers are left out entirely unless hasClaimables is true. With 2 active and
        // 1 redeemed, false gives 2 items, while true gives header, 2 vouchers, header, 1 voucher,
        // which is 5 items.
        if (redeemedList.isNotEmpty() && hasClaimables) {
            result.add(ClaimableHeaderItem(
                ClaimableHeaderData(
                    title = stringProvider.getString(R.string.redeemed_vouchers),
                    textColor = R.color.pepper
                )
            ))

            result.addAll(redeemedList)
        }

        return result
    }

    /**
     * rewardId is always empty, so the voucher is identified by voucherId and voucherCode. The CTA
     * label is always the detail label.
     */
    fun mapVoucher(index: Int, item: TaltaniaVoucherModel, status: String) =
        TaltaniaRewardUiModel(
            rewardId = "",
            voucherId = item.voucherId,
            voucherCode = item.voucherCode,
            imageUrl = item.merchantImageUrl,
            merchantName = item.merchantName.uppercase(),
            title = item.title,
            ctaLabel = stringProvider.getString(R.string.detail_item_cta),
            voucherExpiryDate = if (!item.expiryDate.isNullOrBlank()) {
                // The UTC timestamp pattern is rewritten as day, short month name and year inside
                // the expiry label. A null formatted result, or a null or blank expiry date, falls
                // back to the generic expiry label.
                stringProvider.getStringFormatted(
                    R.string.voucher_expiry_date_label,
                    DateTextUtils.reformatUtcString(
                        item.expiryDate,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "dd MMM yyyy"
                    )
                ) ?: stringProvider.getString(R.string.voucher_expiry_label)
            } else stringProvider.getString(R.string.voucher_expiry_label),
            rewardStatus = status,
            testItemPosition = index
        )
}
