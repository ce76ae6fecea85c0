/*
 * Drives GreenGoalsDetailActivity end to end against the stub server. Each test signs a user in
 * from the launcher, sometimes first editing the stub store in the sign-in block, then builds the
 * activity from the intent of the home tab's Green Goals shortcut. Expected values are worked out
 * from what the stub server holds: the public green-goals endpoint, read over HTTP from the
 * sp.api.host property, or the store's charts, green_goals and greenup sections. The asserts
 * therefore follow the data rather than fixed strings. Screens load and switch asynchronously, so
 * each check polls with TestBackend.waitUntil, and sheets and pickers are found by their fragment
 * tag.
 */
package sg.com.brilalor.spservices.fragment.chart

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.databinding.RenteBexChallengeBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.clickable
import sg.com.brilalor.spservices.TestBackend.shown
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.GreenGoalsDetailActivity
import sg.com.brilalor.spservices.activity.SusDashboardHowItWorkActivity
import sg.com.brilalor.spservices.fragment.susdashboard.ChallengeCardFragment
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexDynamicContentFragment
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexSingaporeFragment
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexYourDistrictFragment
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexYourHomeFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * Green Goals: the home tab's Green Goals shortcut (shown to a user with a utilities portal scope
 * and no EV one) opens GreenGoalsDetailActivity, whose pager shows the server's goals with the
 * share that the stub server works out from the usage of all premises (data.json green_goals);
 * its Singapore tab shows the average use a home of the last whole month.
 */
@RunWith(RobolectricTestRunner::class)
class GreenGoalsTest {

    /**
     * Runs after every test, so the stub server from one test never serves the next.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theHomeShortcutOpensTheServersGoals() {
        // Signs in through the launcher so the home tab, and with it the shortcut, exists.
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val intent = SignedIn.homeShortcut(R.string.label_green_goals)
        // Guards that the shortcut leads to the goals screen before anything is read from it.
        assertEquals(GreenGoalsDetailActivity::class.java.name, intent.component!!.className)

        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, intent).setup().get()
        // Reads the goals straight from the stub server, so the expected title and percentage are
        // whatever it serves. The path is appended with no separator, so the property's value has
        // to end with a slash.
        val served = JsonParser.parseString(URL(System.getProperty("sp.api.host") + "sustainability/v1/green-goals/public").readText())
            .asJsonObject.getAsJsonArray("goals")[0].asJsonObject
        val title = served.get("title").asString
        // A negative saved-percentage is floored at 0 before formatting, so -3.5 becomes 0.
        val saved = goals.getString(R.string.percent_value, served.getAsJsonObject("overall").get("saved-percentage").asFloat.coerceAtLeast(0f))
        assertTrue("the first goal, $title, shows $saved", TestBackend.waitUntil {
            texts(goals.window.decorView).let { it.contains(title) && it.contains(saved) }
        })

        val singapore = goals.getString(R.string.susdashboard_your_country)
        assertTrue(TestBackend.waitUntil { shown(goals.window.decorView, singapore) != null })
        clickable(shown(goals.window.decorView, singapore)!!).performClick()
        // Takes each charted premise's electric monthly series and drops those with fewer than two
        // entries, because the next step reads the second-last one.
        val homes = Store.obj(StubServer.store().section("charts"), "premises").entrySet()
            .map { Store.arr(Store.obj(it.value.asJsonObject, "electric"), "monthly") }.filter { it.size() > 1 }
        // Averages each home's second-last monthly reading and skips readings that are not
        // positive: 120, 0 and 180 give 150. An empty list averages to NaN, which would then never
        // match the screen.
        val lastMonth = homes.map { it[it.size() - 2].asDouble }.filter { it > 0 }.average()
        // MMM yyyy in Locale.US: a three-letter month and a four-digit year, for one calendar
        // month before the time of the run.
        val month = SimpleDateFormat("MMM yyyy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time)
        // The pattern groups thousands with commas and always shows two decimals: 1234.5 formats
        // as 1,234.50.
        val used = goals.getString(R.string.electric_consumtion_label, DecimalFormat("###,###,###,##0.00").format(lastMonth), "kWh", month)
        assertTrue("the Singapore tab shows $used", TestBackend.waitUntil {
            // isResumed limits the match to the Singapore fragment that the pager has resumed, and
            // texts searches only that fragment's view.
            TestBackend.visibleFragments(goals).any { it is RenteBexSingaporeFragment && it.isResumed && texts(it.requireView()).contains(used) }
        })

        // the tab's info icon explains what Singapore's chart compares
        (TestBackend.visibleFragments(goals).first { it is RenteBexSingaporeFragment && it.isResumed } as RenteBexSingaporeFragment)
            .binding.iconView.performClick()
        // Looked up by tag on every poll, because the sheet is added asynchronously after the icon
        // tap.
        val sheet = { goals.supportFragmentManager.findFragmentByTag("SingaporeEstimatedDialog")?.view }
        assertTrue(TestBackend.waitUntil { sheet()?.let { texts(it).contains(goals.getString(R.string.green_dashboards_chart_title)) } == true })
    }

    /**
     * Bea shares two of Alex's homes: Green Goals' your home shows her selected one, and its premise
     * picker (own and shared premises) puts the other one there.
     */
    @Test
    fun yourHomesPremisePickerShowsAnotherHome() {
        // What the device does from the androidx.startup provider of the manifest (ProcessLifecycleOwner
        // starts): the picker's shared premise list follows it.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        // The block edits the stub store during sign-in: it adds to premise P-3001002 a member
        // entry without full access, so a second home is available to pick.
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD) {
            val tengah = Store.find(StubServer.store().list("premises"), "id", "P-3001002", false)
            Store.arr(tengah, "members").add(JsonParser.parseString("""{"user": "auth0|stub0000000000000000002", "full_access": false}"""))
        }
        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, SignedIn.homeShortcut(R.string.label_green_goals)).setup().get()

        // Re-queries the resumed your-home fragment on every call, so a recreated fragment is
        // still found.
        val caption = { TestBackend.visibleFragments(goals).filterIsInstance<RenteBexYourHomeFragment>().firstOrNull { it.isResumed }?.binding?.captionText }
        assertTrue("your home shows a home", TestBackend.waitUntil { caption()?.text?.isNotBlank() == true })
        // Whichever of the two home names the caption shows, the other one becomes the target that
        // the picker must list, so the test holds whichever premise the app selects first.
        val other = if ("Tampines Street 11" in caption()!!.text) "Tengah Garden Walk" else "Tampines Street 11"
        caption()!!.performClick()
        // Collects the direct children of every RecyclerView found under a view by searching
        // nested ViewGroups. A RecyclerView's rows are not searched any deeper, and views outside
        // a RecyclerView are left out.
        fun rows(v: View): List<View> = when (v) {
            is RecyclerView -> (0 until v.childCount).map { v.getChildAt(it) }
            is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Searched again on each call because the picker is added and bound asynchronously; it
        // keeps the first row whose texts contain the target name.
        val row = { goals.supportFragmentManager.findFragmentByTag("PremiseSelectionHomeFragment")?.view
            ?.let { rows(it) }.orEmpty().firstOrNull { texts(it).any { t -> other in t } } }
        assertTrue("the picker lists $other", TestBackend.waitUntil { row() != null })
        row()!!.performClick()
        // The caption must switch to the picked home, which shows the choice was applied and not
        // just that the picker closed.
        assertTrue("your home shows $other", TestBackend.waitUntil { caption()?.text?.contains(other) == true })
    }

    /** Bea's home has a smart (AMI) electricity meter: your home's period drop-down opens on hourly, the grouping its chart takes. */
    @Test
    fun yourHomeOpensASmartMeterHomeOnHourly() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, SignedIn.homeShortcut(R.string.label_green_goals)).setup().get()
        val home = { TestBackend.visibleFragments(goals).filterIsInstance<RenteBexYourHomeFragment>().firstOrNull { it.isResumed } }
        // Counted only once the spinner has items, because selectedItem is null while the adapter
        // is empty.
        val period = { home()?.view?.findViewById<android.widget.Spinner>(R.id.spinnerHomeChartDateRange)?.takeIf { it.count > 0 } }
        // If the wait times out, the throw below fires first and reports the item that is actually
        // selected, so assertTrue only ever receives true.
        assertTrue("the drop-down shows hourly", TestBackend.waitUntil {
            period()?.selectedItem == goals.getString(R.string.chart_grouping_hourly)
        } || throw AssertionError("the drop-down shows ${period()?.selectedItem}"))
        // Checks that the view model's grouping agrees with the drop-down, not just the text it
        // shows.
        assertEquals(sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityMeterGrouping.HOURLY, home()!!.viewModel.grouping)
    }

    /**
     * Green Goals' toolbar "How it works" opens SusDashboardHowItWorkActivity, which explains the
     * server's goals, the one the user came from first.
     */
    @Test
    fun howItWorksExplainsTheServersGoals() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, SignedIn.homeShortcut(R.string.label_green_goals)).setup().get()
        // The same public endpoint as the first test, read here to get the first goal's title.
        val served = JsonParser.parseString(URL(System.getProperty("sp.api.host") + "sustainability/v1/green-goals/public").readText())
            .asJsonObject.getAsJsonArray("goals")[0].asJsonObject
        // Waits until the page shows the goals before opening the menu.
        assertTrue(TestBackend.waitUntil { texts(goals.window.decorView).contains(served.get("title").asString) })

        // clickMenuItem returns whether the click on the menu item was handled; the assert
        // requires that it was.
        assertTrue(shadowOf(goals).clickMenuItem(R.id.action_sus_dash_howitwork))
        var intent: Intent? = null
        // Keeps the first started intent aimed at the how-it-works screen and throws away any
        // others; the ?: intent part keeps an earlier match when a later poll reads nothing.
        assertTrue(TestBackend.waitUntil {
            intent = shadowOf(goals).nextStartedActivity?.takeIf { it.component?.className == SusDashboardHowItWorkActivity::class.java.name } ?: intent
            intent != null
        })
        val how = Robolectric.buildActivity(SusDashboardHowItWorkActivity::class.java, intent).setup().get()
        // The expected headline is the string resource filled in with the first served goal's
        // title.
        val headline = how.getString(R.string.sus_goal_detail_headline, served.get("title").asString)
        assertTrue("the first goal explained: $headline", TestBackend.waitUntil { texts(how.window.decorView).contains(headline) })
    }

    /**
     * Your District shows the district of the user's home; a tap on it opens the district picker, and
     * the other district picked there shows its homes' average use of last month (the server's).
     */
    @Test
    fun yourDistrictShowsTheDistrictPickedFromItsList() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, SignedIn.homeShortcut(R.string.label_green_goals)).setup().get()
        // The Your District tab is found by its title text.
        val tab = goals.getString(R.string.rentebex_tab_title)
        assertTrue(TestBackend.waitUntil { shown(goals.window.decorView, tab) != null })
        clickable(shown(goals.window.decorView, tab)!!).performClick()

        val district = { TestBackend.visibleFragments(goals).filterIsInstance<RenteBexYourDistrictFragment>().firstOrNull { it.isResumed } }
        val label = { district()?.binding?.districtText?.takeIf { it.isShown }?.text?.toString().orEmpty() }
        // The label is expected to start with the district id; the code below assumes that ids
        // begin with D and are followed by a space.
        assertTrue("your district shows a district", TestBackend.waitUntil { label().startsWith("D") })
        val districts = Store.arr(StubServer.store().section("green_goals"), "districts").map { it.asJsonObject }
        // Picks the first district whose id is not the label's prefix. The trailing space keeps an
        // id such as D1 from matching a label that starts with D10.
        val other = districts.first { !label().startsWith(Store.str(it, "id") + " ") }
        district()!!.binding!!.districtText.performClick()
        fun rows(v: View): List<View> = when (v) {
            is RecyclerView -> (0 until v.childCount).map { v.getChildAt(it) }
            is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Finds the picker row whose text contains the other district's localities; searched again
        // on each poll while the picker loads.
        val row = { goals.supportFragmentManager.findFragmentByTag("DistrictListSelectionFragment")?.view
            ?.let { rows(it) }.orEmpty().firstOrNull { texts(it).any { t -> Store.str(other, "localities") in t } } }
        assertTrue("the picker lists ${Store.str(other, "id")}", TestBackend.waitUntil { row() != null })
        // A wait with no condition, used here as a 300 ms pause.
        TestBackend.waitUntil(300) // the app's click debounce
        row()!!.performClick()

        // Maps each premise id listed for the district to its electric monthly series in the
        // store's charts.
        val homes = Store.arr(other, "premises").map { id ->
            Store.arr(Store.obj(Store.obj(Store.obj(StubServer.store().section("charts"), "premises"), id.asString), "electric"), "monthly")
        }
        // Rounds to two decimals as Math.round(x * 100) / 100.0, so 152.456 becomes 152.46, before
        // DecimalFormat formats it. The Singapore value is left to DecimalFormat's default
        // half-even rounding.
        val lastMonth = Math.round(homes.map { it[it.size() - 2].asDouble }.filter { it > 0 }.average() * 100) / 100.0
        val month = SimpleDateFormat("MMM yyyy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time)
        val used = goals.getString(R.string.electric_consumtion_label, DecimalFormat("###,###,###,##0.00").format(lastMonth), "kWh", month)
        assertTrue("your district shows ${Store.str(other, "id")}: $used", TestBackend.waitUntil {
            // Waits for both the label and the usage text to switch to the picked district.
            label().startsWith(Store.str(other, "id") + " ") && district()?.let { texts(it.requireView()).contains(used) } == true
        })

        // its info icon lists the districts with their localities
        TestBackend.waitUntil(300) // the app's click debounce
        // The info icon opens the list of every district.
        district()!!.binding.districtIcon.performClick()
        val list = { goals.supportFragmentManager.findFragmentByTag("DistrictListFragment")?.view }
        // Every district's localities must appear in some text of the list; all returns true when
        // the districts list is empty.
        assertTrue("the district list shows every district", TestBackend.waitUntil {
            list()?.let { v -> districts.all { texts(v).any { t -> Store.str(it, "localities") in t } } } == true
        })
    }

    /**
     * Under the goals, the page lists the server's GreenUP theme challenge (its main quest); a tap on
     * it opens the theme's details.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the list under the goals on screen
    fun theGoalsPageListsTheServersThemeChallenge() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, SignedIn.homeShortcut(R.string.label_green_goals)).setup().get()
        // The store's greenup section holds both the themes and the quests.
        val greenup = StubServer.store().section("greenup")
        // Finds the quest that the first theme names as its mainQuest; its name is the text that
        // the first row must show.
        val main = Store.find(Store.arr(greenup, "quests"), "id", Store.str(Store.arr(greenup, "themes")[0].asJsonObject, "mainQuest"), false)
        // The first row of rvGoalsList, read only once the list has rows; the nullable cast yields
        // null while nothing is shown.
        val row = { TestBackend.visibleFragments(goals).filterIsInstance<RenteBexDynamicContentFragment>().firstOrNull { it.isResumed }
            ?.binding?.rvGoalsList?.takeIf { it.childCount > 0 }?.getChildAt(0) as ViewGroup? }
        assertTrue("the theme challenge ${Store.str(main, "name")} is listed", TestBackend.waitUntil {
            row()?.let { texts(it).contains(Store.str(main, "name")) } == true
        })

        // A 300 ms pause before the tap.
        TestBackend.waitUntil(300) // the app's click debounce
        row()!!.getChildAt(0).performClick() // the card's tap area
        var intent: Intent? = null
        assertTrue(TestBackend.waitUntil {
            // Matched by class-name suffix rather than a class literal, and the first match is
            // kept across polls.
            intent = shadowOf(goals).nextStartedActivity?.takeIf { it.component?.className?.endsWith(".ThemeDetailsActivity") == true } ?: intent
            intent != null
        })
        // The started details screen must be told that it was opened from Green Goals.
        assertTrue(intent!!.getBooleanExtra("arg_from_green_goals", false))
    }

    /**
     * With no theme challenge the app takes (the server's theme has no header), the page shows the
     * challenge card of the Green Goals placement instead; its stamp quest shows the stamp icon by its stamps.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the card under the goals on screen
    fun theChallengeCardShowsThePlacementsStampQuest() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD) {
            // Removes moreHeader from every theme and adds a placement keyed
            // green_goals_1_challenges, whose text creative's title holds the quest id that the
            // name lookup below uses.
            Store.arr(StubServer.store().section("greenup"), "themes").forEach { it.asJsonObject.remove("moreHeader") }
            StubServer.store().section("home").getAsJsonArray("placements").add(JsonParser.parseString(
                """{"placement_id": 706, "key": "green_goals_1_challenges", "name": "Green Goals challenges", "content": [
                    {"ad_id": 7061, "name": "Coffee stamp", "creative_type": "TEXT", "textCreative": {"title": "R-STAMP-COFFEE"}}]}"""))
        }
        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, SignedIn.homeShortcut(R.string.label_green_goals)).setup().get()
        // The expected name is that of the quest whose id the placement carries.
        val name = Store.str(Store.find(Store.arr(StubServer.store().section("greenup"), "quests"), "id", "R-STAMP-COFFEE", false), "name")
        val card = { TestBackend.visibleFragments(goals).filterIsInstance<ChallengeCardFragment>().firstOrNull { it.isResumed }
            ?.binding as RenteBexChallengeBinding? }
        assertTrue("the challenge card shows $name", TestBackend.waitUntil { card()?.questCard?.let { texts(it).contains(name) } == true })
        // compoundDrawables[0] is the left drawable of the detail text; non-null means an icon is
        // set beside it.
        assertNotNull(card()!!.questCard.binding.detailText.compoundDrawables[0])
    }

    /** Singapore's info sheet leads on to the goal's progressive targets (the server's targets' title). */
    @Test
    fun singaporesInfoLeadsToTheGoalsProgressiveTargets() {
        SignedIn.startFromLauncher(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val goals = Robolectric.buildActivity(GreenGoalsDetailActivity::class.java, SignedIn.homeShortcut(R.string.label_green_goals)).setup().get()
        val served = JsonParser.parseString(URL(System.getProperty("sp.api.host") + "sustainability/v1/green-goals/public").readText())
            .asJsonObject.getAsJsonArray("goals")[0].asJsonObject
        val singapore = goals.getString(R.string.susdashboard_your_country)
        assertTrue(TestBackend.waitUntil { shown(goals.window.decorView, singapore) != null })
        clickable(shown(goals.window.decorView, singapore)!!).performClick()
        val tab = { TestBackend.visibleFragments(goals).filterIsInstance<RenteBexSingaporeFragment>().firstOrNull { it.isResumed } }
        // Waits until the Singapore tab is resumed before its icon is tapped.
        assertTrue(TestBackend.waitUntil { tab() != null })
        TestBackend.waitUntil(300) // the app's click debounce
        tab()!!.binding.iconView.performClick()
        val sheet = { goals.supportFragmentManager.findFragmentByTag("SingaporeEstimatedDialog")?.view }
        // The sheet is found by its tag once it has been added.
        assertTrue(TestBackend.waitUntil { sheet() != null })

        // A 300 ms pause before tapping More details.
        TestBackend.waitUntil(300)
        sheet()!!.findViewById<View>(R.id.textViewMoreDetails)!!.performClick()
        // The progressive targets sit under the first goal's overall object in the served data.
        val progressive = served.getAsJsonObject("overall").getAsJsonObject("progressive")
        val title = progressive.get("title").asString
        // The year of the first target row, expected to appear in one of the rows.
        val year = progressive.getAsJsonArray("data")[0].asJsonObject.get("year").asString
        val targets = { goals.supportFragmentManager.findFragmentByTag("ProgressiveTargetFragment")?.view }
        assertTrue("the targets show $title and $year's row", TestBackend.waitUntil {
            // The year is matched as part of any text, since a row's text can hold more than the
            // year.
            targets()?.let { texts(it).contains(title) && texts(it).any { t -> year in t } } == true
        })
    }
}
