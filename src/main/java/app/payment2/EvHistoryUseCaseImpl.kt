package app.payment2

import ev.EvChargeHistoryV2UseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.bill.BillHistory
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.model.ev.ChargeHistoryV2
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The EV charging payments of the pay tab: the first page of the charging history, one row per
 * transaction (date, status, charging point, amount), newest first as the service returns them.
 */
class EvHistoryUseCaseImpl(
    private val chargeHistory: EvChargeHistoryV2UseCase
) : EvHistoryUseCase {

    override fun getEvHistory(): Flow<ResourceV2<List<BillHistoryDisplayModel>>> =
        chargeHistory.getEvChargeHistoriesV2(1, PAGE_SIZE).map { res ->
            when (res) {
                is ResourceV2.Success -> ResourceV2.Success(res.data?.data.orEmpty().map(::toDisplay))
                is ResourceV2.Error -> ResourceV2.Error(res.error)
            }
        }

    private fun toDisplay(item: ChargeHistoryV2): BillHistoryDisplayModel {
        val failed = item.status.equals("FAILED", ignoreCase = true)
        val pending = item.status.equals("PENDING", ignoreCase = true)
        return BillHistoryDisplayModel(
            item.orderId.orEmpty(),
            parseDate(item.createdAt),
            null,
            item.status.orEmpty(),
            null,
            when {
                failed -> R.drawable.circle_red
                pending -> R.drawable.circle_orange
                else -> R.drawable.circle_green
            },
            item.address?.name ?: item.address?.street.orEmpty(),
            "$" + item.amount.orEmpty(),
            when {
                failed -> R.color.red
                pending -> R.color.orange
                else -> R.color.charcoal_grey
            },
            BillHistory.HistoryType.EV_TRANSACTION,
            false,
            showChevron = item.orderId != null
        )
    }

    /** created_at is UTC ("2024-05-01T10:00:00Z"); an absent or unreadable one counts as now. */
    private fun parseDate(createdAt: String?): Date = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .parse(createdAt.orEmpty()) ?: Date()
    } catch (e: java.text.ParseException) {
        Date()
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
