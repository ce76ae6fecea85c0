package sg.com.brilalor.spservices

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sg.com.brilalor.spservices.activity.LaunchActivity
import java.io.File

/**
 * The start command (mvn -Pstart test): the backend stand-in, then the app from its launcher
 * activity under Robolectric. Each screen it shows is printed (activity and fragments) and saved as
 * a picture under target/screens; an activity that a screen starts is followed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        TestBackend.start()
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        val launch = Robolectric.buildActivity(
            LaunchActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).create()
        // The launch screen is taken as it is made, while its config loads: it gives way within
        // the rest of the setup.
        var count = 1
        val first = File(dir, "01-LaunchActivity.png")
        save(launch.get(), first)
        println("screen 1: activity ${launch.get().javaClass.name}, fragments " +
            TestBackend.visibleFragments(launch.get()).map { it.javaClass.name } + " -> $first")
        var activity: Activity = launch.start().postCreate(null).resume().visible().get()
        var last = "LaunchActivity"
        var quiet = 0
        while (quiet < 40 && count < 20) {
            TestBackend.waitUntil(250)
            val screen = activity.javaClass.simpleName + TestBackend.visibleFragments(activity)
                .joinToString("") { "-" + it.javaClass.simpleName }
            if (screen != last) {
                // Let the new screen settle before its picture is taken.
                TestBackend.waitUntil(1_000)
                val file = File(dir, "%02d-%s.png".format(++count, screen))
                save(activity, file)
                println("screen $count: activity ${activity.javaClass.name}, fragments " +
                    TestBackend.visibleFragments(activity).map { it.javaClass.name } + " -> $file")
                last = screen
                quiet = 0
                goOn(activity)
            } else {
                quiet++
            }
            val next = shadowOf(activity).nextStartedActivity ?: continue
            val target = next.component?.className ?: continue
            val type = try {
                Class.forName(target)
            } catch (e: ClassNotFoundException) {
                println("next: activity $target, not in the build yet: the start stops here")
                break
            }
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(type as Class<Activity>, next).setup().get()
        }
    }

    /**
     * Presses the button that leads on from a screen that waits for the user: the terms' accept
     * button, onboarding's login button, and on the log-in form, after typing a stub user's e-mail
     * and password (SignedIn), its log-in button.
     */
    private fun goOn(activity: Activity) {
        val fragments = TestBackend.visibleFragments(activity).map { it.javaClass.simpleName }
        val button = when {
            "AppTnCFragment" in fragments -> R.id.buttonAck
            "OnboardingFragment" in fragments -> R.id.buttonLogin
            "LoginFragment" in fragments -> {
                println("typing ${SignedIn.EMAIL} and its password")
                activity.findViewById<EditText>(R.id.editTextUsername)?.setText(SignedIn.EMAIL)
                activity.findViewById<EditText>(R.id.editTextPassword)?.setText(SignedIn.PASSWORD)
                TestBackend.waitUntil(500)
                R.id.buttonLogin
            }
            else -> return
        }
        activity.findViewById<View>(button)?.let {
            println("pressing ${activity.resources.getResourceEntryName(button)}")
            it.performClick()
        }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        if (view.width == 0) {
            // Not shown yet: laid out at the screen's size.
            val metrics = activity.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
