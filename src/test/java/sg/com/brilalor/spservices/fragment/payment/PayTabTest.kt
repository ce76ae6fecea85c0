package sg.com.brilalor.spservices.fragment.payment

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.bills.adapter.ActionItemModel
import app.payment.model.PayNowItem
import app.payment.model.PayablesHeaderItem
import app.payment.model.TextCreativeItem
import app.payment.ui.PayTabAdapter
import app.util.formatCentsAsCurrency
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2
import sg.com.brilalor.spservices.fragment.SelectUtilitiesPayTabFragment
import sg.com.brilalor.spservices.model.TextCreative
import sg.com.brilalor.spservices.widget.payment.PayTabHistoryHeader
import stubs.server.StubServer

/**
 * The bill tab: signed in, the user opens the bill tab of MainActivity and sees what the stub
 * server says each of their accounts owes.
 */
@RunWith(RobolectricTestRunner::class)
class PayTabTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** What the server's data says [account] owes, in cents (the sum of its bills; nothing paid yet). */
    private fun owedOnServer(account: String): Int =
        StubServer.store().section("bills").getAsJsonObject("accounts").getAsJsonObject(account)
            .getAsJsonArray("bills").sumOf { it.asJsonObject.get("amount").asInt }

    @Test
    fun billTabShowsWhatTheServerSaysIsOwed() {
        val main = SignedIn.mainActivity().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_bill

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is PayTabFragmentV2 } })
        val tab = TestBackend.visibleFragments(main).first { it is PayTabFragmentV2 }
        val owed = owedOnServer("8001234567").formatCentsAsCurrency()
        assertTrue("the tab shows $owed", TestBackend.waitUntil { texts(tab.requireView()).contains(owed) })
    }

    /** The history header under [view], if it is laid out there. */
    private fun header(view: View): PayTabHistoryHeader? = view as? PayTabHistoryHeader
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { header(g.getChildAt(it)) } }

    /** The texts of every row of [recycler], scrolled row by row; [onHeader] gets the history header. */
    private fun rows(recycler: RecyclerView, onHeader: (PayTabHistoryHeader) -> Unit = {}): List<String> =
        (0 until (recycler.adapter?.itemCount ?: 0)).flatMap { position ->
            recycler.scrollToPosition(position)
            TestBackend.waitUntil(100)
            header(recycler)?.let(onHeader)
            texts(recycler)
        }

    @Test
    fun anotherPremiseInTheHistoryHeaderShowsItsBills() {
        // What the device does from the androidx.startup provider of the manifest (ProcessLifecycleOwner
        // starts): the picker's shared premise list follows it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        val main = SignedIn.mainActivity().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_bill
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is PayTabFragmentV2 } })
        val recycler = TestBackend.visibleFragments(main).first { it is PayTabFragmentV2 }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val tampinesBill = 12840.formatCentsAsCurrency()
        var header: PayTabHistoryHeader? = null
        assertTrue(TestBackend.waitUntil { rows(recycler) { header = it }.contains(tampinesBill) && header != null })

        header!!.findViewById<View>(R.id.title)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is SelectUtilitiesPayTabFragment } })
        val picker = TestBackend.visibleFragments(main).first { it is SelectUtilitiesPayTabFragment }.requireView()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerViewMyUtilities)!!
        assertTrue(TestBackend.waitUntil { (0 until list.childCount).any { texts(list.getChildAt(it)).any { t -> "Tengah" in t } } })
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Tengah" in t } }.performClick()

        assertTrue("the header and history are the Tengah premise's", TestBackend.waitUntil {
            val shown = rows(recycler) { header = it }
            texts(header!!).any { "Tengah" in it } && 4560.formatCentsAsCurrency() in shown && tampinesBill !in shown
        })
        assertFalse(TestBackend.visibleFragments(main).any { it is SelectUtilitiesPayTabFragment })
    }

    /** The pay tab's data-binding rows take their item as BindingAdapter gives it (variable 50, then the bindings run). */
    @Test
    fun payTabRowsBindTheirItem() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        for (layout in listOf(R.layout.item_pay_tab_payables, R.layout.item_pay_tab_payment_settled,
                R.layout.item_pay_tab_history_item, R.layout.item_pay_tab_history_header,
                R.layout.item_pay_tab_history_year)) {
            val row = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            assertTrue(row.setVariable(50, object : ActionItemModel {}))
            row.executePendingBindings()
            assertFalse(row.hasPendingBindings())
        }
    }

    /** Announcements given to the pay tab's list while it is empty, or while it ends with a payables row, go at its end. */
    @Test
    fun announcementsGoAtTheEndOfAnEmptyOrPayablesOnlyList() {
        val adapter = PayTabAdapter(ProcessLifecycleOwner.get()) { _, _ -> }
        val announcement = TextCreativeItem(TextCreative("https://help.example", "Notice", "Bills are late"))
        adapter.updateAnnouncements(listOf(announcement))
        assertEquals(listOf(0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

        adapter.updateItems(listOf(PayablesHeaderItem(), PayNowItem()))
        adapter.updateAnnouncements(listOf(announcement))
        assertEquals(listOf(4, 7, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }

    /** Before the history header comes, new history rows replace the old ones with a removal notice of the rows removed. */
    @Test
    fun historyRowsWithoutAHeaderAreRemovedWithTheirCount() {
        val adapter = PayTabAdapter(ProcessLifecycleOwner.get()) { _, _ -> }
        val empty = app.payment.model.HistoryEmptyItem(sg.com.brilalor.spservices.domain.model.payment.ServiceType.UTILITIES)
        adapter.updateItems(listOf(PayablesHeaderItem(), PayNowItem(), empty))
        val removed = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart to itemCount }
        })
        adapter.updateAnnouncements(listOf(empty))
        assertEquals(listOf(2 to 1), removed)
        assertEquals(listOf(4, 7, 12), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
    }
}
