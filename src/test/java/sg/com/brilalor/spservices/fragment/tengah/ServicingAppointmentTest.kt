package sg.com.brilalor.spservices.fragment.tengah

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.TengahServicingActivity
import sg.com.brilalor.spservices.viewmodel.tengah.TengahFcuListViewModel
import stubs.server.Store
import stubs.server.StubServer

/**
 * MyTengah servicing from the `ccs/fcu_appointments` link, for the Tengah home (premise P-3001002,
 * cooling account 8009876543), which has no appointment yet: the first free day and time of the
 * server's slots are booked, the server holds the appointment and no longer offers the slot, and
 * the screen shows the booked appointment; a pending appointment is moved to another slot; the
 * booking screen's home opens the premise picker.
 */
@RunWith(RobolectricTestRunner::class)
class ServicingAppointmentTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun bookingAFreeSlotKeepsTheAppointmentOnTheServer() {
        val servicing = openServicing()
        assertTrue("no appointment yet: the booking screen", TestBackend.waitUntil {
            TestBackend.visibleFragments(servicing).any { it is TengahAppointmentFragment && it.view != null }
        })
        book(servicing, day(18), "9:00 AM - 12:00 PM")

        assertTrue("the server keeps the appointment", TestBackend.waitUntil { appointmentSlot() == "SLOT-1-AM" })
        assertTrue("the slot is taken", !Store.bool(slot("SLOT-1-AM"), "available", true))
        assertTrue("the booked appointment shows", TestBackend.waitUntil { shownAppointment(servicing) == "${day(18)} at 9:00 AM" })
        TestBackend.waitUntil(300)
    }

    /** A pending appointment moved to another free slot: the server frees the old slot and shows the new time. */
    @Test
    fun changingTheAppointmentMovesItToTheNewSlot() {
        // The account's pending appointment, booked earlier on the first slot.
        val servicing = openServicing {
            StubServer.store().section("tengah").let { tengah ->
                val account = Store.find(Store.arr(tengah, "accounts"), "account_number", ACCOUNT, false)!!
                account.add("appointments", com.google.gson.JsonParser.parseString(
                    """[{"id": "$ACCOUNT-1", "status": "PENDING", "slot": "SLOT-1-AM"}]"""))
                slot("SLOT-1-AM").addProperty("available", false)
            }
        }
        assertTrue(TestBackend.waitUntil { shownAppointment(servicing) == "${day(18)} at 9:00 AM" })
        TestBackend.waitUntil(300) // the app's click debounce
        servicing.findViewById<View>(R.id.changeAppointmentBtn)!!.performClick()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(servicing).any { it is TengahAppointmentFragment && it.view != null }
        })
        book(servicing, day(19), "2:00 PM - 5:00 PM")

        assertTrue("the server moves the appointment", TestBackend.waitUntil { appointmentSlot() == "SLOT-2-PM" })
        assertTrue("the old slot is free again", Store.bool(slot("SLOT-1-AM"), "available", false))
        assertTrue("the new time shows", TestBackend.waitUntil { shownAppointment(servicing) == "${day(19)} at 2:00 PM" })
        TestBackend.waitUntil(300)
    }

    /**
     * The booking screen's home opens the premise picker, which lists only the homes with a cooling
     * account; a home picked there clears the day and time picked from the previous home's slots.
     */
    @Test
    fun thePremisePickerListsTheHomesWithACoolingAccount() {
        val servicing = openServicing()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(servicing).any { it is TengahAppointmentFragment && it.view != null }
        })
        pick(servicing.findViewById(R.id.selectedDateTextView)!!, day(18))
        pick(servicing.findViewById(R.id.selectedTimeTextView)!!, "9:00 AM - 12:00 PM")
        val confirm = (TestBackend.visibleFragments(servicing).first { it is TengahAppointmentFragment } as TengahAppointmentFragment).binding.button
        assertTrue(TestBackend.waitUntil { confirm.isEnabled })
        val home = servicing.findViewById<TextView>(R.id.selectedPremiseTextView)!!
        TestBackend.waitUntil(300) // the app's click debounce
        home.performClick()
        var list: RecyclerView? = null
        assertTrue("the picker opens", TestBackend.waitUntil {
            list = (servicing.supportFragmentManager.findFragmentByTag(TengahPremiseSelectionFragment.TAG) as? TengahPremiseSelectionFragment)
                ?.view?.findViewById(R.id.recyclerViewMyUtilities)
            (list?.childCount ?: 0) > 0
        })
        assertEquals("of the two homes, the Tengah home has a cooling account", 1, list!!.adapter!!.itemCount)
        assertEquals(home.text.toString(), TestBackend.texts(list!!.getChildAt(0)).first().trim())
        list!!.getChildAt(0).performClick()
        assertTrue("the picker closes", TestBackend.waitUntil {
            servicing.supportFragmentManager.findFragmentByTag(TengahPremiseSelectionFragment.TAG) == null
        })
        assertTrue("the picked time is cleared", TestBackend.waitUntil { !confirm.isEnabled })
        assertEquals("", servicing.findViewById<TextView>(R.id.selectedTimeTextView)!!.text.toString())
        assertEquals("", servicing.findViewById<TextView>(R.id.selectedDateTextView)!!.text.toString())
    }

    /** Starts the app signed in, picks the Tengah home and follows the servicing link. */
    private fun openServicing(before: () -> Unit = {}): TengahServicingActivity {
        SignedIn.startFromLauncher()
        before()
        val main = SignedIn.main().get()
        val utilities = ViewModelProvider(main)[TengahFcuListViewModel::class.java].utilitiesProvider
        assertTrue(TestBackend.waitUntil { utilities.utilityAccount.value?.peekData()?.premises?.size == 2 })
        utilities.selectPremise(utilities.utilityAccount.value!!.peekData()!!.premises!!.first { it.id == "P-3001002" })
        assertTrue(TestBackend.waitUntil { utilities.getPremises().value?.peekData()?.id == "P-3001002" })

        val page = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ccs/fcu_appointments"))).last()
        assertEquals(TengahServicingActivity::class.java.name, page.component!!.className)
        return Robolectric.buildActivity(TengahServicingActivity::class.java, page).setup().get()
    }

    /** Picks [day] and [time] on the appointment screen and confirms. */
    private fun book(servicing: TengahServicingActivity, day: String, time: String) {
        pick(servicing.findViewById(R.id.selectedDateTextView)!!, day)
        pick(servicing.findViewById(R.id.selectedTimeTextView)!!, time)
        val confirm = (TestBackend.visibleFragments(servicing).first { it is TengahAppointmentFragment } as TengahAppointmentFragment).binding.button
        assertTrue("a time is picked: the button is enabled", TestBackend.waitUntil { confirm.isEnabled })
        TestBackend.waitUntil(300) // the app's click debounce
        confirm.performClick()
    }

    /** The day [daysAhead] days after today, as the screens write it (the server's slots lie that far ahead). */
    private fun day(daysAhead: Long) = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(daysAhead)
        .format(java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy", java.util.Locale.ENGLISH))

    private fun slot(id: String) = Store.find(Store.arr(StubServer.store().section("tengah"), "slots"), "id", id, false)!!

    /** The slot of the account's pending appointment on the server. */
    private fun appointmentSlot(): String? {
        val account = Store.find(Store.arr(StubServer.store().section("tengah"), "accounts"), "account_number", ACCOUNT, false)!!
        return account.getAsJsonArray("appointments")?.map { it.asJsonObject }
            ?.firstOrNull { Store.str(it, "status") == "PENDING" }?.let { Store.str(it, "slot") }
    }

    private fun shownAppointment(servicing: TengahServicingActivity): String? =
        servicing.findViewById<TextView>(R.id.appointmentDateTextView)?.takeIf { it.isShown }?.text?.toString()

    /** Taps [field] and picks [choice] in the list dialog it opens. */
    private fun pick(field: View, choice: String) {
        TestBackend.waitUntil(300) // the app's click debounce
        field.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == choice }
        list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
        assertEquals(choice, (field as TextView).text.toString())
    }

    private companion object {
        const val ACCOUNT = "8009876543"
    }
}
