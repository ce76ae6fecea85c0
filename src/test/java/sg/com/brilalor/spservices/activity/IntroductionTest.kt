/*
 * Covers the introduction that the main screen starts after sign-in. The intent is caught from
 * MainActivity's shadow and used to build IntroductionActivity, whose pager and two buttons are
 * then driven.
 */
package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.widget.Button
import androidx.viewpager.widget.ViewPager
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

/**
 * A user who has no GreenUP leaves yet gets the introduction over the main screen after signing in
 * (the landing event INTRODUCTION): its pages go on with Next, and Skip closes it.
 */
@RunWith(RobolectricTestRunner::class)
class IntroductionTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aNewUserSeesTheIntroductionPagesAfterSigningIn() {
        val main = SignedIn.mainActivity().get()
        var started: Intent? = null
        // Other activities may be started first. Each read consumes one intent and takeIf drops
        // any that is not the introduction, so polling continues until the introduction's intent
        // comes.
        assertTrue(TestBackend.waitUntil {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == IntroductionActivity::class.java.name }
                ?.also { started = it } != null
        })
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java, started).setup().get()
        // A fixed half-second wait for the pager's first page. With no condition given, waitUntil
        // never ends early.
        TestBackend.waitUntil(500)
        val pager = intro.findViewById<ViewPager>(R.id.pager)!!
        val next = intro.findViewById<Button>(R.id.buttonPrimary)!!
        assertTrue(TestBackend.shown(pager, intro.getString(R.string.OnboardUpdate)) != null)
        assertEquals(intro.getString(R.string.nav_next), next.text.toString())

        next.performClick()
        TestBackend.waitUntil(500)
        // One Next tap moves the pager from page 0 to page 1, and the button still reads Next
        // there.
        assertEquals(1, pager.currentItem)
        assertEquals(intro.getString(R.string.nav_next), next.text.toString())

        // The secondary button finishes the activity at once, without a looper turn.
        intro.findViewById<Button>(R.id.buttonSecondary)!!.performClick()
        assertTrue(intro.isFinishing)
    }
}
