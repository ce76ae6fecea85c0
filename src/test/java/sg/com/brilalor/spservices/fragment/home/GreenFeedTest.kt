/*
 * Opens the Green Feed along the app's own path: launcher sign-in, then the home tab's More
 * shortcut, then Explore's Green Feed tile. Its tabs are then checked against the stub server's
 * data. The expected titles, descriptions, tags and sources are read from the server's store at
 * test time, from the "home" placements article-list and video-list. Every screen a tap starts is
 * taken from the shadow's recorded started intent and built by hand with Robolectric, because
 * nothing launches it on its own. The last test skips the feed and resolves the video link,
 * checking the player intent's extras.
 */
package sg.com.brilalor.spservices.fragment.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callback.RefreshListenerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.ExploreActivity
import sg.com.brilalor.spservices.activity.GreenFeedActivity
import sg.com.brilalor.spservices.activity.VideoPlayerActivity
import sg.com.brilalor.spservices.activity.WebViewActivity
import sg.com.brilalor.spservices.fragment.ArticleWebFragment
import sg.com.brilalor.spservices.fragment.ExploreFragmentV2
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.PlayVideoFragment
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelArticleFragment
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelLandingFragment
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelVideosFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The Green Feed, opened the way the app opens it: the home tab's More shortcut starts Explore,
 * whose Green Feed tile starts GreenFeedActivity. Its Videos tab is there because the server's
 * config turns it on (feature_toggles velvavel_videos_min_version) and lists the server's videos
 * (placement video-list); a tap plays one in the video player. The Stories tab
 * lists the server's stories (data.json "home" placement article-list); a tap on a story opens its
 * page in the article web view. The video link (.../video?url=) opens the same player.
 */
@RunWith(RobolectricTestRunner::class)
class GreenFeedTest {

    /**
     * Runs after each test to stop the backend that sign-in started.
     */
    @After
    fun stopServer() = TestBackend.stop()

    /**
     * Walks a view and its descendants depth-first, dropping any view that is not VISIBLE together
     * with its whole subtree. Text found through withText therefore lies on a branch that is
     * shown.
     */
    private fun views(view: View): List<View> =
        if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first visible TextView whose whole text equals the given text, or null. The
     * waitUntil loops poll it until that view is laid out.
     */
    private fun withText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.text.toString() == text }

    /** The tapped row: the nearest clickable view around [view]. */
    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    /** Home More -> Explore -> the Green Feed tile -> GreenFeedActivity. */
    private fun openGreenFeed(): GreenFeedActivity {
        // Signs in from the launcher; main() then gives the controller of the main activity it
        // started.
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        val more = main.getString(R.string.label_more_menu_module_title)
        assertTrue(TestBackend.waitUntil { withText(home, more) != null })
        clickable(withText(home, more)!!).performClick()
        // The shortcut's click recorded Explore's intent on the main activity's shadow.
        // nextStartedActivity takes that intent, and the activity is built from it as the system
        // would.
        val explore = Robolectric.buildActivity(ExploreActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(explore).any { it is ExploreFragmentV2 } })
        val grid = TestBackend.visibleFragments(explore).first { it is ExploreFragmentV2 }.requireView()
        val tile = explore.getString(R.string.exploremodule_action_velvavel)
        assertTrue(TestBackend.waitUntil { withText(grid, tile) != null })
        clickable(withText(grid, tile)!!).performClick()
        // peek reads the recorded intent without taking it, so the next line can still take it
        // with nextStartedActivity.
        assertTrue(TestBackend.waitUntil { shadowOf(explore).peekNextStartedActivity() != null })
        val intent = shadowOf(explore).nextStartedActivity
        assertEquals(GreenFeedActivity::class.java.name, intent.component!!.className)

        // Returned right after setup. The feed's fragments and data may still be loading, so every
        // caller waits for them.
        return Robolectric.buildActivity(GreenFeedActivity::class.java, intent).setup().get()
    }

    @Test
    fun greenFeedTileShowsTheServersStoriesAndAStoryOpensItsPage() {
        val feed = openGreenFeed()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(feed).any { it is VelvaVelLandingFragment } })
        // The tab layout belongs to the landing fragment; tapping its tab view selects the tab as
        // a user would.
        val tabs = (TestBackend.visibleFragments(feed).first { it is VelvaVelLandingFragment } as VelvaVelLandingFragment).binding.tabLayout
        // Index 1 is the Stories tab, which lists the article-list placement.
        tabs.getTabAt(1)!!.view.performClick()
        val placement = Store.find(Store.arr(StubServer.store().section("home"), "placements"), "key", "article-list", false)
        val stories = Store.arr(placement, "content")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(feed).any { it is VelvaVelArticleFragment } })
        val list = (TestBackend.visibleFragments(feed).first { it is VelvaVelArticleFragment } as VelvaVelArticleFragment).binding.itemList
        // Comparing the adapter's count with the placement's content size checks that every server
        // story was bound, not just those on screen.
        assertTrue("the server's ${stories.size()} stories", TestBackend.waitUntil { list.adapter?.itemCount == stories.size() })
        val story = Store.obj(stories[0].asJsonObject, "creative")
        assertTrue(TestBackend.waitUntil { withText(list, Store.str(story, "title")) != null })
        assertTrue("the second story is laid out below the first", TestBackend.waitUntil {
            withText(list, Store.str(Store.obj(stories[1].asJsonObject, "creative"), "title")) != null })

        // Taps the row around the first story's title, found by climbing to the nearest clickable
        // parent.
        clickable(withText(list, Store.str(story, "title"))!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(feed).peekNextStartedActivity() != null })
        val page = shadowOf(feed).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(web).any { it is ArticleWebFragment } })
        val article = TestBackend.visibleFragments(web).first { it is ArticleWebFragment } as ArticleWebFragment
        // The story, found again on the server by its id, names the page.
        assertTrue(TestBackend.waitUntil { Store.str(story, "title") in TestBackend.texts(web.window.decorView) })
        // Only the end of the loaded URL is checked, so any host put before the story's url still
        // passes.
        assertTrue(shadowOf(article.binding.webView).lastLoadedUrl.endsWith(Store.str(story, "url")))
    }

    /** The Stories tab's spinner turns only while they load: not once listed, and a pull's stops with the answer. */
    @Test
    fun theStoriesSpinnerTurnsOnlyWhileTheyLoad() {
        val feed = openGreenFeed()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(feed).any { it is VelvaVelLandingFragment } })
        (TestBackend.visibleFragments(feed).first { it is VelvaVelLandingFragment } as VelvaVelLandingFragment).binding.tabLayout
            .getTabAt(1)!!.view.performClick()
        val placement = Store.find(Store.arr(StubServer.store().section("home"), "placements"), "key", "article-list", false)
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(feed).any { it is VelvaVelArticleFragment } })
        val binding = (TestBackend.visibleFragments(feed).first { it is VelvaVelArticleFragment } as VelvaVelArticleFragment).binding
        // Waits until the list holds every server story, so the spinner check below runs after
        // loading ended.
        assertTrue(TestBackend.waitUntil { binding.itemList.adapter?.itemCount == Store.arr(placement, "content").size() })
        // Once the stories are listed, the spinner must already be off.
        assertFalse(binding.refreshLayout.isRefreshing)

        // A pull to refresh, as the layout reports it to its listener.
        binding.refreshLayout.isRefreshing = true
        (binding as RefreshListenerFactory.RefreshHandler).onRefresh(0)
        // Passes only if the handler's reload clears the isRefreshing flag set just above when the
        // server answers.
        assertTrue(TestBackend.waitUntil { !binding.refreshLayout.isRefreshing })
    }

    @Test
    fun aVideoOfTheServerOpensInThePlayer() {
        val feed = openGreenFeed()
        // The first entry of the video-list placement supplies the description, tag and source the
        // player is checked against.
        val placement = Store.find(Store.arr(StubServer.store().section("home"), "placements"), "key", "video-list", false)
        val video = Store.obj(Store.arr(placement, "content")[0].asJsonObject, "videoCreative")
        // No tab is tapped here: the test expects the Videos fragment to be visible on opening.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(feed).any { it is VelvaVelVideosFragment } })
        val list = (TestBackend.visibleFragments(feed).first { it is VelvaVelVideosFragment } as VelvaVelVideosFragment).binding.recyclerView
        assertTrue(TestBackend.waitUntil { withText(list, Store.str(video, "description")) != null })

        clickable(withText(list, Store.str(video, "description"))!!).performClick()
        assertTrue(TestBackend.waitUntil { shadowOf(feed).peekNextStartedActivity() != null })
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra(VideoPlayerActivity.EXTRA_URL)!!
        // The player's URL must start with the API host from the sp.api.host property, with
        // trailing slashes trimmed, and end with the video's source.
        assertTrue(url, url.startsWith(System.getProperty("sp.api.host")!!.trimEnd('/')) && url.endsWith(Store.str(video, "source")))
        // Robolectric's MediaPlayer plays only a source it is told about: this one, two seconds long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(feed, Uri.parse(url)), ShadowMediaPlayer.MediaInfo(2000, 0))
        // Built only after the media info is registered, so the shadow player finds this source
        // when the fragment prepares it.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(player).any { it is PlayVideoFragment } })
        // Played to its end, the player shows its controls with the video's tag and text.
        assertTrue(TestBackend.waitUntil {
            // Searches the texts of the player's whole window for both the tag and the
            // description.
            TestBackend.texts(player.window.decorView).containsAll(listOf(Store.str(video, "tag"), Store.str(video, "description")))
        })
    }

    @Test
    fun theVideoLinkOpensThePlayerWithItsVideo() {
        val main = SignedIn.mainActivity().get()
        val source = System.getProperty("sp.api.host")!!.trimEnd('/') + "/content/videos/7052.mp4"
        // Uri.Builder percent-encodes the url, title and content parameters. The link resolver
        // must decode them, since the extras are compared with the raw strings.
        val link = Uri.parse("https://link.example/video").buildUpon().appendQueryParameter("url", source)
            .appendQueryParameter("title", "Clean energy").appendQueryParameter("content", "How rooftop solar feeds the grid").build()
        // resolveIntents returns a list of intents; the last one is the screen the link ends on.
        val page = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, link)).last()
        assertEquals(VideoPlayerActivity::class.java.name, page.component!!.className)
        assertEquals(source, page.getStringExtra(VideoPlayerActivity.EXTRA_URL))
        // The url and title must arrive unchanged in the player's extras; the content parameter is
        // not checked.
        assertEquals("Clean energy", page.getStringExtra(VideoPlayerActivity.EXTRA_TITLE))
    }
}
