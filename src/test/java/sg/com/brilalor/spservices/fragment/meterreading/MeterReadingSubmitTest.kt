package sg.com.brilalor.spservices.fragment.meterreading

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenRoutes
import app.meterreading.ui2.MeterReadingHistoryAdapter
import app.meterreading.ui2.MeterTypeAdapter
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Store
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.MeterReadingActivity
import sg.com.brilalor.spservices.activity.MeterReadingMyPremisesActivity
import sg.com.brilalor.spservices.fragment.ElectricityMeterReadingsFragment
import sg.com.brilalor.spservices.model.meterreading.UtilityType
import sg.com.brilalor.spservices.widget.PinEntryEditText
import sg.com.brilalor.spservices.widget.TextSingleSelectedView
import stubs.server.StubServer

/**
 * Meter reading, typed: from the meter reading entry (Explore's METER_READINGS route) to the own
 * premises' screen, the electricity meter, a typed reading and its confirmation; the stub server
 * then holds the reading for that meter.
 */
@RunWith(RobolectricTestRunner::class)
class MeterReadingSubmitTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Taps the [type] meter (electricity unless told) in the own premises' meter list; gives its meter id. */
    private fun openMeter(activity: MeterReadingMyPremisesActivity, type: UtilityType = UtilityType.ELECTRIC): String {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMeters)!!
        assertTrue(TestBackend.waitUntil {
            (list.adapter as? MeterTypeAdapter)?.let { it.hasLoadedMeters && it.meters.isNotEmpty() } == true
        })
        val adapter = list.adapter as MeterTypeAdapter
        val position = adapter.meters.indexOfFirst { it.utilityType == type }
        val meterId = adapter.meters[position].meterId!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is MeterReadingSubmissionFragment } })

        return meterId
    }

    /** The meter reading route (what the SMRD push and the notification list open), on its landing page with the server's windows. */
    private fun openLanding(): Pair<MeterReadingActivity, MeterReadingLandingOnceFragment> {
        val entry = Robolectric.buildActivity(
            MeterReadingActivity::class.java, Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.METER_READING_ACTIVITY)
        ).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(entry).any { it is MeterReadingLandingOnceFragment } })
        val landing = TestBackend.visibleFragments(entry).first { it is MeterReadingLandingOnceFragment } as MeterReadingLandingOnceFragment
        assertTrue(TestBackend.waitUntil { landing.viewModel.meterReadings.value?.isNotEmpty() == true })
        return entry to landing
    }

    @Test
    fun aTypedElectricityReadingIsKeptByTheServer() {
        SignedIn.start()
        val app = RuntimeEnvironment.getApplication()

        // The route the SMRD push and the notification list open (NotificationClickTask): a first
        // visit shows the landing page, which asks the server for the premises' submission windows.
        val (entry, landing) = openLanding()

        // The server's window is open, so the self submission button opens the meter scan.
        entry.findViewById<View>(R.id.buttonSelfSubmission)!!.performClick()
        val scan = shadowOf(entry).nextStartedActivity
        assertEquals(ScreenRoutes.METER_SCAN_ACTIVITY, scan.component!!.className)
        assertTrue(scan.getBooleanExtra("arg_meter_from_self_submit", false))

        // Typing the reading for one's own premises opens this activity with the intent the app builds.
        landing.navigateToSelfSubmission()
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY, next.component!!.className)
        val activity = Robolectric.buildActivity(MeterReadingMyPremisesActivity::class.java, next).setup().get()
        val meterId = openMeter(activity)

        val field = activity.findViewById<PinEntryEditText>(R.id.editTextReading)!!
        val submit = activity.findViewById<View>(R.id.buttonSubmit)!!
        field.setText("012400")
        assertTrue(TestBackend.waitUntil { submit.isEnabled })
        submit.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val submitted = StubServer.store().section("meter").getAsJsonObject("submitted")
        assertTrue(TestBackend.waitUntil {
            submitted?.entrySet()?.any { it.key.endsWith("/$meterId") } == true ||
                StubServer.store().section("meter").getAsJsonObject("submitted")?.entrySet()?.any { it.key.endsWith("/$meterId") } == true
        })
        val readings = StubServer.store().section("meter").getAsJsonObject("submitted").entrySet()
            .first { it.key.endsWith("/$meterId") }.value.asJsonArray
        assertEquals("012400", readings.last().asJsonObject.get("value").asString)
        // The server's answer is shown in the success dialog; Done closes the screen.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog() !== confirm })
        val success = ShadowDialog.getLatestDialog() as AlertDialog
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestBackend.waitUntil { activity.isFinishing })

        // The electricity readings (the header's button) list the reading as a self read.
        val again = Robolectric.buildActivity(
            MeterReadingMyPremisesActivity::class.java,
            Intent().setClassName(app, ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY)
        ).setup().get()
        val viewReadings = again.findViewById<View>(R.id.buttonViewElectricity)!!
        assertTrue(TestBackend.waitUntil { viewReadings.isShown })
        viewReadings.performClick()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(again).any { it is ElectricityMeterReadingsFragment }
        })
        val history = TestBackend.visibleFragments(again).filterIsInstance<ElectricityMeterReadingsFragment>().first()
        assertTrue(TestBackend.waitUntil { history.viewModel.metersManager.meterNumbers().contains(meterId) })
        val selector = again.findViewById<TextSingleSelectedView>(R.id.singleSelectedMeterNumber)!!
        again.findViewById<View>(R.id.textViewSelectField)!!.performClick()
        selector.onRecyclerViewItemClick(history.viewModel.metersManager.meterNumbers().indexOf(meterId))
        val rows = (again.findViewById<RecyclerView>(R.id.recyclerViewMeterReadingsHistories)!!.adapter as MeterReadingHistoryAdapter).items
        assertTrue(rows.toString(), rows.any { it.selfRead == true && it.cumulativeRead == 12400f })
    }

    /**
     * Outside the server's window the landing's self submission opens the own premises' screen, whose
     * reminder puts the window's first day into the calendar.
     */
    @Test
    fun outsideTheWindowTheReminderPutsTheWindowInTheCalendar() {
        SignedIn.start()
        val app = RuntimeEnvironment.getApplication()
        // A one-day window on the 1st (on the 2nd when today is the 1st): it opens next on [first].
        val zone = ZoneId.of("Asia/Singapore")
        val today = LocalDate.now(zone)
        val day = if (today.dayOfMonth == 1) 2 else 1
        val first = if (day == 2) today.withDayOfMonth(2) else today.plusMonths(1).withDayOfMonth(1)
        StubServer.store().section("meter").getAsJsonObject("submission_window").apply {
            addProperty("open_from_day", day)
            addProperty("open_to_day", day)
        }
        // A device with a calendar app.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "calendar"; name = "calendar.Edit" } })

        val (entry, landing) = openLanding()
        entry.findViewById<View>(R.id.buttonSelfSubmission)!!.performClick()
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY, next.component!!.className)

        val activity = Robolectric.buildActivity(MeterReadingMyPremisesActivity::class.java, next).setup().get()
        val reminder = activity.findViewById<View>(R.id.buttonSetReminder)!!
        assertTrue(TestBackend.waitUntil { reminder.isShown })
        reminder.performClick()
        val calendar = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, calendar?.action)
        assertEquals(first.atStartOfDay(zone).toInstant().toEpochMilli(), calendar.getLongExtra("beginTime", 0))
    }

    @Test
    fun theReadingReminderMessageOpensMeterReading() {
        SignedIn.startFromLauncher()
        val store = StubServer.store()
        val message = "Submit your meter reading within the next 3 days."
        store.section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"user": "${Store.str(store.userByEmail(SignedIn.EMAIL), "id")}", "id": "N-SMRD-1", "type": "smrd_3d",
            "date": "2026-12-05T08:00:00Z", "body": "$message", "read": false, "data": {}}"""))

        // The reminder in the notification tab's messages (NotificationClickTask) opens meter reading.
        val intent = SignedIn.openMessage(message) { it.component?.className == ScreenRoutes.METER_READING_ACTIVITY }

        // A first visit shows the landing page with the server's submission windows.
        val entry = Robolectric.buildActivity(MeterReadingActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(entry).any { it is MeterReadingLandingOnceFragment } })
        val landing = TestBackend.visibleFragments(entry).first { it is MeterReadingLandingOnceFragment } as MeterReadingLandingOnceFragment
        assertTrue(TestBackend.waitUntil { landing.viewModel.meterReadings.value?.isNotEmpty() == true })
    }

    @Test
    fun aReadingBelowTheMetersLastActualOneIsRefusedOnScreen() {
        SignedIn.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            MeterReadingMyPremisesActivity::class.java,
            Intent().setClassName(app, ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY)
        ).setup().get()
        openMeter(activity)

        // The server's last actual reading is 012345: a lower one fails the app's own check.
        val field = activity.findViewById<PinEntryEditText>(R.id.editTextReading)!!
        val error = activity.findViewById<View>(R.id.textViewReadingError)!!
        field.setText("000100")
        field.onFocusChangeListener!!.onFocusChange(field, false)
        assertTrue(TestBackend.waitUntil { error.visibility == View.VISIBLE })
        assertFalse(activity.findViewById<View>(R.id.buttonSubmit)!!.isEnabled)
        assertNull(StubServer.store().section("meter").getAsJsonObject("submitted"))
    }

    /**
     * The gas meter shows five digits and its last actual reading is 99950: a reading that has rolled
     * past 99999 is within its range (the app's wrap-around rule) and the server keeps it.
     */
    @Test
    fun aGasReadingPastTheMetersRolloverIsKeptByTheServer() = typedReadingIsKept(UtilityType.GAS, "00020")

    /** The water meter shows four digits, a point and one: the five digits typed go to the server with the point. */
    @Test
    fun aTypedWaterReadingIsKeptByTheServer() = typedReadingIsKept(UtilityType.WATER, "04605", "0460.5")

    /** Signed in, the own premises' [type] meter gets [typed] and it is confirmed; the server then holds [reading]. */
    private fun typedReadingIsKept(type: UtilityType, typed: String, reading: String = typed) {
        SignedIn.start()
        val activity = Robolectric.buildActivity(
            MeterReadingMyPremisesActivity::class.java,
            Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY)
        ).setup().get()
        val meterId = openMeter(activity, type)

        activity.findViewById<PinEntryEditText>(R.id.editTextReading)!!.setText(typed)
        val submit = activity.findViewById<View>(R.id.buttonSubmit)!!
        assertTrue(TestBackend.waitUntil { submit.isEnabled })
        submit.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestBackend.waitUntil {
            StubServer.store().section("meter").getAsJsonObject("submitted")?.entrySet()
                ?.firstOrNull { it.key.endsWith("/$meterId") }?.value?.asJsonArray?.any { it.asJsonObject.get("value").asString == reading } == true
        })
    }

    /**
     * After the first visit (the server's config keeps no landing time) the route opens on the
     * options; within the server's window self submission opens the meter scan with the meters.
     */
    @Test
    fun aReturningVisitorsSelfSubmissionFromTheOptionsOpensTheScan() {
        SignedIn.start()
        openLanding()
        val entry = Robolectric.buildActivity(
            MeterReadingActivity::class.java, Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.METER_READING_ACTIVITY)
        ).setup().get()
        // (the landing page is a kind of options page: it is the options page's own class that shows)
        val shown = { TestBackend.visibleFragments(entry).firstOrNull { it.javaClass == MeterReadingSelectOptionFragment::class.java } }
        assertTrue(TestBackend.waitUntil { shown() != null })
        val options = shown() as MeterReadingSelectOptionFragment
        assertTrue(TestBackend.waitUntil { options.viewModel.meterReadings.value?.isNotEmpty() == true })

        TestBackend.waitUntil(300) // the app's click debounce
        entry.findViewById<View>(R.id.viewSelfSubmission)!!.performClick()
        val scan = shadowOf(entry).nextStartedActivityForResult.intent
        assertEquals(ScreenRoutes.METER_SCAN_ACTIVITY, scan.component!!.className)
        assertTrue(scan.getBooleanExtra("arg_meter_from_self_submit", false))
        assertEquals(options.viewModel.meterReadings.value!!.size,
            scan.getParcelableArrayListExtra<android.os.Parcelable>("arg_meter_id_list")!!.size)
    }
}
