/*
 * Feeds ChargeHistoryGrouper three charges from two months, given out of order, and checks the
 * flat row list it builds. With headers, each month starts with a header row whose year field
 * holds the month label and whose orderId is empty. Charge rows have a null year.
 */
package ev.receipt

import org.junit.Assert.assertEquals
import org.junit.Test
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargeHistoryV2
import sg.com.brilalor.spservices.model.ev.ChargingPointAddress

/**
 * The charging history's grouping (EvChargingHistoryViewModel, V2 history): months newest first,
 * charges newest first within a month, each row's charger and place; without headers, status
 * colours and the first/last row flags.
 */
class ChargeHistoryGrouperTest {

    private val marina = ChargingPointAddress("Marina Square Carpark", "6 Raffles Boulevard", "039594", "Singapore")
    /**
     * A blank first address line makes the row fall back to the second line, as the assertion on
     * rows[2] shows.
     */
    private val unnamed = ChargingPointAddress(" ", "1 Tampines Walk", "528523", "Singapore")
    private val histories = listOf(
        ChargeHistoryV2(orderId = "EV1", status = "SUCCESS", address = marina, createdAt = "2026-11-20T04:00:00Z", powerType = "AC", connectorKwh = "22", totalConsumption = "3.10"),
        ChargeHistoryV2(orderId = "EV2", status = "FAILED", address = unnamed, createdAt = "2026-12-02T04:00:00Z", powerType = "DC", connectorKwh = "50", totalConsumption = "8.00"),
        ChargeHistoryV2(orderId = "EV3", status = "PENDING", address = marina, createdAt = "2026-12-15T04:00:00Z", powerType = "DC", connectorKwh = "50", totalConsumption = "12.50"))

    @Test
    fun monthsAndChargesComeNewestFirstUnderTheirMonth() {
        val rows = ChargeHistoryGrouper().groupByMonth(histories, true)

        assertEquals(listOf("Dec 2026", null, null, "Nov 2026", null), rows.map { it.year })
        assertEquals(listOf("", "EV3", "EV2", "", "EV1"), rows.map { it.orderId })
        // A charge row shows day and month, and the power type joined to the connector rating (DC
        // and 50 make DC50). It also shows the place's name and the consumption text as given.
        assertEquals(listOf("15 Dec", "DC50", "Marina Square Carpark", "12.50"), rows[1].let { listOf(it.date, it.powerType, it.address, it.totalConsumption) })
        assertEquals("1 Tampines Walk", rows[2].address)
        // With headers, charge rows carry no status colour.
        assertEquals(null, rows[1].circleViewImageResource)
    }

    @Test
    fun withoutHeadersRowsCarryTheirStatusColour() {
        val rows = ChargeHistoryGrouper().groupByMonth(histories, false)

        // Without headers the rows run EV3, EV2, EV1, newest first. Their statuses PENDING, FAILED
        // and SUCCESS map to orange, red and green.
        assertEquals(listOf(R.drawable.circle_orange, R.drawable.circle_red, R.drawable.circle_green), rows.map { it.circleViewImageResource })
        // isSelected is false only for the first row, and isLoading is false only for the last.
        assertEquals(listOf(false, true, true), rows.map { it.isSelected })
        assertEquals(listOf(true, true, false), rows.map { it.isLoading })
    }
}
