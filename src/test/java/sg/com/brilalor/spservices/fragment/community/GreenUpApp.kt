package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.GreenUpQuestDetailsActivity
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel
import sg.com.brilalor.spservices.widget.QuestCardViewV2

/**
 * The app as the GreenUP tab finds it: started from its launcher (LaunchActivity, which loads the
 * server's client config with the GreenUP toggles), the user signed in, MainActivity set up.
 */
object GreenUpApp {

    /** [prepare] runs on the fresh server before the app starts (e.g. a change to StubServer.store()). */
    fun mainActivity(prepare: () -> Unit = {}): MainActivity {
        TestBackend.start()
        prepare()
        val launch = Robolectric.buildActivity(
            LaunchActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        val config = ViewModelProvider(launch)[LaunchViewModel::class.java].appConfigManager.preferences
        check(TestBackend.waitUntil { config.readString("feature_toggles_greenup_landing_min_version").isNotBlank() }) {
            "the client config did not load at the start"
        }
        SignedIn.signIn()
        val intent = Intent().setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        TestBackend.waitUntil(1_000)
        return main
    }

    /** Selects the GreenUP tab and waits for the fragment that [shown] picks; fails when none comes. */
    fun openTab(main: MainActivity, shown: (Fragment) -> Boolean): Fragment {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_greenup
        check(TestBackend.waitUntil { TestBackend.visibleFragments(main).any(shown) }) { "the GreenUP tab did not open" }
        return TestBackend.visibleFragments(main).first(shown)
    }

    /** The GreenUP tab's rewards, its instant reward [title] tapped: the quest details that it opens, set up. */
    fun instantReward(main: MainActivity, title: String): GreenUpQuestDetailsActivity {
        val community = openTab(main) { it is CommunityFragment }.requireView()
        community.findViewById<TabLayout>(R.id.tabLayoutCommunity)!!.getTabAt(1)!!.select()
        var card: View? = null
        check(TestBackend.waitUntil {
            card = community.findViewById<RecyclerView>(R.id.recyclerViewInstantRewards)?.let { TestBackend.shown(it, title) }
            card != null
        }) { "the rewards show no \"$title\"" }
        TestBackend.clickable(card!!).performClick()
        var intent: Intent? = null
        check(TestBackend.waitUntil { intent = shadowOf(main).nextStartedActivity ?: intent; intent != null }) { "\"$title\" opened nothing" }
        return Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, intent!!).setup().get()
    }

    /** The details of the quest [questId], opened by its id as a link or a notification opens them. */
    fun questDetails(questId: String): GreenUpQuestDetailsActivity {
        val main = SignedIn.main().get()
        val intent = Intent().setClassName(main, GreenUpQuestDetailsActivity::class.java.name)
            .putExtra("sg.com.brilalor.spservices.QuestID", questId)
        return Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, intent).setup().get()
    }

    /** The texts of the text views under [view], in layout order. */
    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Scrolls the lists under [view] on a little (the challenges row sideways); false, to keep a wait going. */
    fun scrollDown(view: View): Boolean {
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        lists(view).forEach { it.scrollBy(200, 200) }
        return false
    }

    /** The quest cards under [view]. */
    fun cards(view: View): List<View> =
        if (view is QuestCardViewV2) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else emptyList()
}
