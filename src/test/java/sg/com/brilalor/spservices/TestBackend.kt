package sg.com.brilalor.spservices

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.logging.LogDispatcher
import app.util.DefaultUrlBuilder
import stubs.android.AndroidKeyStoreStandIn
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * The tests' side of the backend stand-in: starts stubs/server in this JVM and points the app's
 * hosts (the settings sp.api.host and sp.status.host) at it (with the keystore stand-in that the app's storage needs),
 * and waits for the app's background work.
 */
object TestBackend {

    private var port = 0

    /** Starts the server with fresh data (on the port it had before, if it ran already). */
    fun start() {
        AndroidKeyStoreStandIn.install()
        // What App.onCreate does for the log, for tests that run the clients without the app's start.
        LogDispatcher.getInstance()?.sanitizer = DefaultUrlBuilder()
        // What the device does at the app's start from Picasso's manifest entry (Picasso.get() takes its context).
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        StubServer.stop()
        port = StubServer.start(port)
        System.setProperty("sp.api.host", "http://127.0.0.1:$port/")
        System.setProperty("sp.status.host", StubServer.statusSocketUrl())
    }

    /**
     * Stops the server, after letting the app's delayed work that falls due within 300 ms run: the
     * app's debounced clicks (DebouncedClickListener) re-enable clicks 250 ms after one through a
     * static flag, which outlives the test's looper and would swallow the next test's first click.
     */
    fun stop() {
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        StubServer.stop()
    }

    /** Runs the main looper, letting background threads answer, until [done] holds or time runs out. */
    fun waitUntil(millis: Long = 15_000, done: () -> Boolean = { false }): Boolean {
        val end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis)
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The fragments on screen in [activity], outermost first. */
    fun visibleFragments(activity: Activity): List<Fragment> {
        fun walk(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return (activity as? FragmentActivity)?.let { walk(it.supportFragmentManager.fragments) } ?: emptyList()
    }

    /** The texts of [view] and of all the text views under it, in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text view under [view] that shows [text] on screen, if any. */
    fun shown(view: View, text: String): View? = if (view is TextView && view.text.toString() == text && view.isShown) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

    /** [view] or the nearest of its parents that takes clicks. */
    fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    /** The Compose semantics nodes of all the Compose roots under [view]. */
    fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
