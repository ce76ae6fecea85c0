package sg.com.brilalor.spservices.fragment.rec

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.RecIntroductionActivity
import sg.com.brilalor.spservices.fragment.community.CommunityFragment
import sg.com.brilalor.spservices.fragment.community.GreenUpApp
import sg.com.brilalor.spservices.fragment.community.RewardsFragment

/**
 * What My Green Credits are: the "find out more" link in the GreenUP rewards' My Green Credits
 * section opens the introduction, which loads the client config's page (urls consumer_rec_intro).
 */
@RunWith(RobolectricTestRunner::class)
class RecIntroductionTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theRewardsFindOutMoreLinkOpensTheIntroductionPage() {
        val main = GreenUpApp.mainActivity()
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        community.findViewById<TabLayout>(R.id.tabLayoutCommunity)!!.getTabAt(1)!!.select()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is RewardsFragment && it.view != null } })
        val rewards = TestBackend.visibleFragments(main).first { it is RewardsFragment } as RewardsFragment
        val description = rewards.binding.mgcRewardSection.textViewDescription
        val text = description.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(description)

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RecIntroductionActivity::class.java.name, intent.component!!.className)
        val intro = Robolectric.buildActivity(RecIntroductionActivity::class.java, intent).setup().get()
        val web = intro.findViewById<WebView>(R.id.webView)!!
        assertTrue(TestBackend.waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertEquals("https://contents.provider.example/green-credits", shadowOf(web).lastLoadedUrl)
    }
}
