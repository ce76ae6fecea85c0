package sg.com.brilalor.spservices.fragment.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.ExploreActivity
import sg.com.brilalor.spservices.activity.GreenFeedActivity
import sg.com.brilalor.spservices.activity.WebViewActivity
import sg.com.brilalor.spservices.fragment.ArticleWebFragment
import sg.com.brilalor.spservices.fragment.ExploreFragmentV2
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelArticleFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The Green Feed, opened the way the app opens it: the home tab's More shortcut starts Explore,
 * whose Green Feed tile starts GreenFeedActivity, whose Stories page
 * lists the server's stories (data.json "home" placement article-list); a tap on a story opens its
 * page in the article web view.
 */
@RunWith(RobolectricTestRunner::class)
class GreenFeedTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun withText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.text.toString() == text }

    /** The tapped row: the nearest clickable view around [view]. */
    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    @Test
    fun greenFeedTileShowsTheServersStoriesAndAStoryOpensItsPage() {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        val more = main.getString(R.string.label_more_menu_module_title)
        assertTrue(TestBackend.waitUntil { withText(home, more) != null })
        clickable(withText(home, more)!!).performClick()
        val explore = Robolectric.buildActivity(ExploreActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(explore).any { it is ExploreFragmentV2 } })
        val grid = TestBackend.visibleFragments(explore).first { it is ExploreFragmentV2 }.requireView()
        val tile = explore.getString(R.string.exploremodule_action_velvavel)
        assertTrue(TestBackend.waitUntil { withText(grid, tile) != null })
        clickable(withText(grid, tile)!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(explore).peekNextStartedActivity() != null })
        val intent = shadowOf(explore).nextStartedActivity
        assertEquals(GreenFeedActivity::class.java.name, intent.component!!.className)

        val feed = Robolectric.buildActivity(GreenFeedActivity::class.java, intent).setup().get()
        val placement = Store.find(Store.arr(StubServer.store().section("home"), "placements"), "key", "article-list", false)
        val stories = Store.arr(placement, "content")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(feed).any { it is VelvaVelArticleFragment } })
        val list = (TestBackend.visibleFragments(feed).first { it is VelvaVelArticleFragment } as VelvaVelArticleFragment).binding.itemList
        assertTrue("the server's ${stories.size()} stories", TestBackend.waitUntil { list.adapter?.itemCount == stories.size() })
        val story = Store.obj(stories[0].asJsonObject, "creative")
        assertTrue(TestBackend.waitUntil { withText(list, Store.str(story, "title")) != null })

        clickable(withText(list, Store.str(story, "title"))!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(feed).peekNextStartedActivity() != null })
        val page = shadowOf(feed).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(web).any { it is ArticleWebFragment } })
        val article = TestBackend.visibleFragments(web).first { it is ArticleWebFragment } as ArticleWebFragment
        // The story, found again on the server by its id, names the page.
        assertTrue(TestBackend.waitUntil { Store.str(story, "title") in TestBackend.texts(web.window.decorView) })
        assertTrue(shadowOf(article.binding.webView).lastLoadedUrl.endsWith(Store.str(story, "url")))
    }
}
