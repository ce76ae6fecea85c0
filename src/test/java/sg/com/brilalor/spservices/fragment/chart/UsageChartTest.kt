package sg.com.brilalor.spservices.fragment.chart

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import app.databinding.SmileyInfoBinding
import app.model2.SmileyDetailUIModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.PledgingStatusActivity
import sg.com.brilalor.spservices.fragment.ConsumptionChartFragmentV2
import sg.com.brilalor.spservices.fragment.ElectricChartFragmentV2
import sg.com.brilalor.spservices.fragment.GasChartFragmentV2
import stubs.server.Store
import stubs.server.StubServer

/**
 * The home tab's usage chart: signed in, the chart card is put on screen the way HomeFragment does
 * (into its chart container, tag "ConsumptionChartFrag"). The selected premise has a smart (AMI)
 * electricity meter, so the chart opens on today's hours; the user picks "this year" from the
 * chart's period drop-down and the electricity page selects this month's bar, whose usage is the
 * server's figure for the month.
 */
@RunWith(RobolectricTestRunner::class)
class UsageChartTest {

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * Signed in (from the launcher, terms accepted, when [fromLauncher]), the chart card put into
     * MainActivity the way HomeFragment does; [setUp] runs on the server's data before.
     */
    private fun homeChartCard(fromLauncher: Boolean = false, setUp: (Store) -> Unit = {}): ConsumptionChartFragmentV2 {
        if (fromLauncher) SignedIn.startFromLauncher() else SignedIn.start()
        setUp(StubServer.store())
        val main = SignedIn.main().get()
        main.findViewById<ViewGroup>(android.R.id.content)!!.addView(FrameLayout(main).apply { id = R.id.containerChart })
        main.supportFragmentManager.beginTransaction()
            .add(R.id.containerChart, ConsumptionChartFragmentV2.newInstance(), "ConsumptionChartFrag")
            .commitNow()
        return main.supportFragmentManager.findFragmentByTag("ConsumptionChartFrag") as ConsumptionChartFragmentV2
    }

    /** The user picks "this year" from the chart's period drop-down; returns the electricity page once it selects a month. */
    private fun thisYear(card: ConsumptionChartFragmentV2): ElectricChartFragmentV2 {
        val main = card.requireActivity()
        val period = card.requireView().findViewById<Spinner>(R.id.spinnerHomeChartDateRange)!!
        assertTrue("the AMI premise's chart opens on today", TestBackend.waitUntil {
            period.selectedItem == main.getString(R.string.chart_grouping_hourly)
        })
        period.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        period.setSelection((0 until period.count).first { period.getItemAtPosition(it) == main.getString(R.string.chart_grouping_year) })

        val electric = { card.childFragmentManager.fragments.filterIsInstance<ElectricChartFragmentV2>().firstOrNull() }
        assertTrue("the electricity page shows a month", TestBackend.waitUntil(15_000) { electric()?.selectedBar != null })
        return electric()!!
    }

    @Test
    fun homeChartShowsThePremisesUsageOfThisMonth() {
        val card = homeChartCard()
        val electric = thisYear(card)
        val premiseId = card.viewModel.premise.value!!.id
        val monthly = Store.arr(Store.obj(Store.obj(Store.obj(StubServer.store().section("charts"), "premises"), premiseId), "electric"), "monthly")
        assertEquals(monthly.get(monthly.size() - 1).asDouble, electric.selectedBar!!.current, 0.001)
    }

    /** The home tab itself carries the card (its chart container), which opens on the selected premise's electricity of today. */
    @Test
    fun theHomeTabShowsTheUsageCard() {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is sg.com.brilalor.spservices.fragment.HomeFragment && it.view != null } })
        val home = TestBackend.visibleFragments(main).first { it is sg.com.brilalor.spservices.fragment.HomeFragment }
        val card = { home.childFragmentManager.findFragmentByTag("ConsumptionChartFrag") as? ConsumptionChartFragmentV2 }
        assertTrue("the home tab holds the usage card", TestBackend.waitUntil { card()?.view != null })
        assertTrue(TestBackend.waitUntil { card()!!.viewModel.premise.value?.id == "P-3001001" })
        val electric = { card()!!.childFragmentManager.fragments.filterIsInstance<ElectricChartFragmentV2>().firstOrNull() }
        assertTrue("the card shows the electricity chart", TestBackend.waitUntil {
            (electric()?.view?.findViewById<ViewGroup>(R.id.containerHomeChart)?.childCount ?: 0) > 0
        })
        assertEquals(main.getString(R.string.chart_grouping_hourly),
            card()!!.requireView().findViewById<Spinner>(R.id.spinnerHomeChartDateRange)!!.selectedItem)
    }

    /**
     * The home's gas has no smart meter: its page (after electricity's) opens on the year, and this
     * month's bar is the server's gas figure for the month.
     */
    @Test
    fun theGasPageShowsTheServersGasOfThisMonth() {
        val card = homeChartCard()
        val electric = { card.childFragmentManager.fragments.filterIsInstance<ElectricChartFragmentV2>().firstOrNull() }
        assertTrue(TestBackend.waitUntil { (electric()?.view?.findViewById<ViewGroup>(R.id.containerHomeChart)?.childCount ?: 0) > 0 })
        val gas = { card.childFragmentManager.fragments.filterIsInstance<GasChartFragmentV2>().firstOrNull() }
        assertTrue(TestBackend.waitUntil { gas() != null })
        card.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerUtilities)!!.currentItem = 1

        val monthly = Store.arr(Store.obj(Store.obj(Store.obj(StubServer.store().section("charts"), "premises"), card.viewModel.premise.value!!.id), "gas"), "monthly")
        assertTrue("the gas page shows the month", TestBackend.waitUntil {
            gas()?.selectedBar?.current == monthly.get(monthly.size() - 1).asDouble
        })
    }

    /** The card's electricity info icon opens the sheet about the chart; its close button closes it. */
    @Test
    fun theElectricityInfoIconOpensTheSheetAboutTheChart() {
        val card = homeChartCard()
        val main = card.requireActivity()
        TestBackend.waitUntil(300) // the app's click debounce
        card.requireView().findViewById<android.view.View>(R.id.imageViewInfoElectric)!!.performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag("ElectricityConsumptionChartFragment") }
        assertTrue(TestBackend.waitUntil { sheet()?.view != null })
        TestBackend.waitUntil(300)
        sheet()!!.requireView().findViewById<android.view.View>(R.id.buttonClose)!!.performClick()
        assertTrue(TestBackend.waitUntil { sheet() == null })
    }

    /**
     * With this year's month selected, the chart's info icon opens the billed usage sheet, which says
     * which homes the month's bars compare with: the premise's type and the server's comparison type.
     */
    @Test
    fun chartInfoOfAMonthSaysWhichHomesItComparesWith() {
        val card = homeChartCard()
        thisYear(card)
        card.requireView().findViewById<android.view.View>(R.id.imageViewHomeChartInfo)!!.performClick()
        val sheet = { card.requireActivity().supportFragmentManager.findFragmentByTag("ChartBilledUsageInfoFragmentV2")?.view }
        assertTrue(TestBackend.waitUntil { sheet() != null })
        val premise = Store.find(StubServer.store().list("premises"), "id", card.viewModel.premise.value!!.id, false)
        assertEquals(card.getString(R.string.chart_billed_usage_info_average, Store.str(premise, "type"), "peer"),
            sheet()!!.findViewById<android.widget.TextView>(R.id.textViewAvgDescription)!!.text.toString())
    }

    /**
     * On today's hours the chart's info icon opens the estimated usage sheet, whose FAQ link opens
     * the client config's FAQ page in the app's web view.
     */
    @Test
    fun chartInfoOfTodayLinksToTheEstimatedUsageFaq() {
        val card = homeChartCard(fromLauncher = true)
        val main = card.requireActivity()
        val period = card.requireView().findViewById<Spinner>(R.id.spinnerHomeChartDateRange)!!
        assertTrue(TestBackend.waitUntil { period.selectedItem == main.getString(R.string.chart_grouping_hourly) })
        card.requireView().findViewById<android.view.View>(R.id.imageViewHomeChartInfo)!!.performClick()
        val sheet = { main.supportFragmentManager.findFragmentByTag("ChartEstimatedUsageInfoFragment")?.view }
        assertTrue(TestBackend.waitUntil { sheet() != null })
        val faq = sheet()!!.findViewById<android.widget.TextView>(R.id.textViewReasonFaq)!!
        (faq.text as android.text.Spanned).getSpans(0, faq.text.length, android.text.style.ClickableSpan::class.java).single().onClick(faq)
        var web: android.content.Intent? = null
        assertTrue("the FAQ opens in the web view", TestBackend.waitUntil {
            web = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
                ?.takeIf { it.component?.className == sg.com.brilalor.spservices.activity.WebViewActivity::class.java.name } ?: web
            web != null
        })
        val urls = StubServer.store().section("client_config").getAsJsonObject("urls")
        assertEquals(Store.str(urls, "faq_home_chart_empty_data"), web!!.getStringExtra("sg.com.brilalor.spservices.Url"))
    }

    /**
     * The premise under the chart opens the premise picker; picking the user's other home shows it
     * on the card, and the chart's month is that home's usage on the server.
     */
    @Test
    fun anotherHomeFromThePremisePickerShowsItsUsage() {
        // What the device does from the androidx.startup provider of the manifest (ProcessLifecycleOwner
        // starts): the picker's shared premise list follows it.
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        val card = homeChartCard(fromLauncher = true)
        assertTrue(TestBackend.waitUntil { card.viewModel.premise.value?.id == "P-3001001" })
        // the first home's chart is on screen and its loads have settled before the user opens the
        // picker (a late answer for the first home would otherwise land on the new home's page)
        val electric = { card.childFragmentManager.fragments.filterIsInstance<ElectricChartFragmentV2>().firstOrNull() }
        assertTrue(TestBackend.waitUntil { (electric()?.view?.findViewById<ViewGroup>(R.id.containerHomeChart)?.childCount ?: 0) > 0 })
        TestBackend.waitUntil(3_000)
        card.requireView().findViewById<android.view.View>(R.id.textViewPremise)!!.performClick()
        val picker = { card.requireActivity().supportFragmentManager.findFragmentByTag("PremiseConsumptionFragment")?.view }
        val other = {
            picker()?.let { TestBackend.semanticsNodes(it) }?.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Tengah Garden Walk" in it.text } &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        assertTrue("the picker lists the other home", TestBackend.waitUntil { other() != null })
        other()!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(TestBackend.waitUntil { card.viewModel.premise.value?.id == "P-3001002" })
        assertTrue(TestBackend.waitUntil {
            "Tengah Garden Walk" in card.requireView().findViewById<android.widget.TextView>(R.id.textViewPremise)!!.text.toString()
        })
        val monthly = Store.arr(Store.obj(Store.obj(Store.obj(StubServer.store().section("charts"), "premises"), "P-3001002"), "electric"), "monthly")
        assertTrue("the chart shows the home's month", TestBackend.waitUntil {
            electric()?.selectedBar?.current == monthly.get(monthly.size() - 1).asDouble
        })
    }

    /**
     * The premise has a smart meter and has not taken the pledge: the card's smiley shows last week's
     * saving of electricity and CO2 from the server's pledge cycle status (a week's share of the last
     * whole month against the same month a year before, 0.4168 kg CO2 a kWh); its arrow opens the
     * smiley's details, whose "learn more about the pledge" opens the pledge status of that premise
     * with the target that the server works out for it.
     */
    @Test
    fun homeChartSmileyShowsLastWeeksSavingForAPremiseNotPledged() {
        val card = homeChartCard(fromLauncher = true)
        val store = StubServer.store()
        val premiseId = card.viewModel.premise.value!!.id
        val monthly = Store.arr(Store.obj(Store.obj(Store.obj(store.section("charts"), "premises"), premiseId), "electric"), "monthly")
            .map { it.asDouble }
        val days = java.time.LocalDate.ofInstant(store.now(), java.time.ZoneId.of("Asia/Singapore")).withDayOfMonth(1).minusMonths(1).lengthOfMonth()
        val kwh = Math.round((monthly[monthly.size - 14] - monthly[monthly.size - 2]) * 7 / days * 100) / 100.0
        val kg = Math.round(kwh * 0.4168 * 100) / 100.0
        val title = card.getString(R.string.pledge_mysg_pledge_congratulation_w1_not_pledged, abs(kwh.toFloat()), abs(kg.toFloat()))
        val details = smileyDetails(card, title)
        assertEquals(card.getString(R.string.pledge_mysg_pledge_not_pledged_w1_desc, abs(kwh.toFloat())),
            details.findViewById<android.widget.TextView>(R.id.textSubtitle)!!.text.toString())

        val learnMore = details.findViewById<android.widget.TextView>(R.id.buttonLeft)!!
        assertEquals(card.getString(R.string.pledge_learn_more_about_pledge), learnMore.text.toString())
        learnMore.performClick()
        var page: android.content.Intent? = null
        assertTrue(TestBackend.waitUntil {
            page = org.robolectric.Shadows.shadowOf(card.requireActivity()).nextStartedActivity?.takeIf { it.hasExtra("sg.com.brilalor.spservices.PremiseId") } ?: page
            page != null
        })
        assertEquals(PledgingStatusActivity::class.java.name, page!!.component!!.className)
        assertEquals(premiseId, page!!.getStringExtra("sg.com.brilalor.spservices.PremiseId"))
        val status = org.robolectric.Robolectric.buildActivity(PledgingStatusActivity::class.java, page).setup().get()
        val target = Math.round(monthly.dropLast(1).takeLast(12).average() * 0.9 * 10) / 10.0
        val targetText = status.getString(R.string.predicted_target, target.toFloat())
        assertTrue("shows $targetText", TestBackend.waitUntil { TestBackend.texts(status.window.decorView).contains(targetText) })
    }

    /**
     * The premise has a smart meter and its pledge cycle started 9 days ago: the card's smiley tells
     * how far its electricity of those days (the server's monthly figures spread over their days) is
     * under the pledge target's share of them (the target over the cycle's 30 days), with the kWh
     * and CO2 under it; the details give the cycle's use so far, and their pledge button opens the
     * pledge challenge's page.
     */
    @Test
    fun homeChartSmileyShowsHowAPledgedPremiseDoesInItsCycle() {
        var premiseId = ""
        val card = homeChartCard(fromLauncher = true) { store ->
            val premise = Store.find(store.list("premises"), "id", "P-3001001", false)
            premiseId = Store.str(premise, "id")
            Store.obj(premise, "pledge_details").addProperty("pledged", true)
            Store.obj(premise, "pledge_details").addProperty("start_at", store.now().minus(java.time.Duration.ofDays(9)).toString())
        }
        val store = StubServer.store()
        assertEquals(premiseId, card.viewModel.premise.value!!.id)
        val monthly = Store.arr(Store.obj(Store.obj(Store.obj(store.section("charts"), "premises"), premiseId), "electric"), "monthly")
            .map { it.asDouble }
        val today = java.time.LocalDate.ofInstant(store.now(), java.time.ZoneId.of("Asia/Singapore"))
        val used = (9 downTo 0).sumOf { back ->
            val day = today.minusDays(back.toLong())
            monthly[monthly.size - 1 - java.time.Period.between(day.withDayOfMonth(1), today.withDayOfMonth(1)).toTotalMonths().toInt()] / day.lengthOfMonth()
        }
        val target = Math.round(monthly.dropLast(1).takeLast(12).average() * 0.9 * 10) / 10.0
        val ideal = target / 30 * 10
        val percent = Math.round((used - ideal) / ideal * 100 * 100) / 100.0
        val kwh = -Math.round((used - ideal) * 100) / 100.0
        val kg = Math.round(kwh * 0.4168 * 100) / 100.0
        assertTrue("well under the target: $percent%", percent < -5)
        val title = card.getString(R.string.pledge_mysg_pledge_congratulation_w1_laugh_emoji, abs(percent.toFloat()), abs(kwh.toFloat()), abs(kg.toFloat()))

        val details = smileyDetails(card, title)
        assertEquals(card.getString(R.string.pledge_mysg_pledge_ami_cycle_total, (Math.round(used * 100) / 100.0).toFloat()),
            details.findViewById<android.widget.TextView>(R.id.textSubtitle)!!.text.toString())

        // its pledge button opens the pledge challenge's page: the server's quest named in the client config
        details.findViewById<android.view.View>(R.id.buttonLeft)!!.performClick()
        var page: android.content.Intent? = null
        val pledgePage = sg.com.brilalor.spservices.activity.PledgeUtilitiesDetailsActivity::class.java
        assertTrue(TestBackend.waitUntil {
            page = org.robolectric.Shadows.shadowOf(card.requireActivity()).nextStartedActivity?.takeIf { it.component?.className == pledgePage.name } ?: page
            page != null
        })
        val questId = Store.str(Store.obj(store.section("client_config"), "community_config"), "pledge")
        val quest = Store.find(Store.arr(store.section("greenup"), "quests"), "id", questId, false)
        val pledge = org.robolectric.Robolectric.buildActivity(pledgePage, page).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.texts(pledge.window.decorView).contains(Store.str(quest, "name")) })
    }

    /**
     * The card's smiley view (layout_smiley_detail_view) also takes its model through the generic
     * variable setter, under the layouts' model variable id (18), and shows its title.
     */
    @Test
    fun theSmileyViewShowsAModelSetThroughItsVariable() {
        val main = SignedIn.mainActivity().get()
        val smiley = DataBindingUtil.inflate<SmileyInfoBinding>(main.layoutInflater, R.layout.layout_smiley_detail_view, null, false)
        assertTrue(smiley.setVariable(18, SmileyDetailUIModel(title = "You saved 2 kWh last week")))
        smiley.executePendingBindings()
        assertEquals("You saved 2 kWh last week", smiley.titleView.text.toString())
    }

    /** Waits for the card's smiley to say [title] and opens its details with its arrow; returns their view. */
    private fun smileyDetails(card: ConsumptionChartFragmentV2, title: String): android.view.View {
        fun shown(v: android.view.View): android.widget.TextView? = when (v) {
            is android.widget.TextView -> v.takeIf { v.text.toString() == title && v.isShown }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it)) }
            else -> null
        }
        // the user picks the next utility's tab and then electricity's again
        val pages = card.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerUtilities)!!
        assertTrue(TestBackend.waitUntil { (pages.adapter?.count ?: 0) > 1 && card.viewModel.chartMessage.value != null })
        pages.currentItem = 1
        TestBackend.waitUntil(500)
        pages.currentItem = 0
        assertTrue("the smiley says: $title", TestBackend.waitUntil { shown(card.requireView()) != null })

        // its arrow opens the details
        (shown(card.requireView())!!.parent as ViewGroup).getChildAt(2).performClick()
        val details = { card.requireActivity().supportFragmentManager.findFragmentByTag("SmileyInfoDialog")?.view }
        assertTrue(TestBackend.waitUntil { details() != null })
        return details()!!
    }
}
