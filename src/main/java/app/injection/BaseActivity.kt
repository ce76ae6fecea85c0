/*
 * Serves as the common base for the app's screens. It hands dialogs and fragment navigation to two
 * delegate objects, which it attaches in onCreate. Annotations on the concrete subclass, read once
 * at construction, decide whether the window is secure, whether the shared toolbar layout is used,
 * how titles are set and how the content is padded. Toolbar styling, hiding and content padding
 * all share the toolbarHidden and toolbarOffset state. Deep links and non-listed external URLs go
 * through a trampoline activity started by activity-result launchers, which read the
 * pendingDeeplink, pendingAction and resultCallback fields the caller set just before. The class
 * also starts activities from a Label by class name and runs a chain of emulator checks.
 */
package app.injection

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics.ScreenRoutes
import app.analytics.TrackingHelper
import app.deeplink.DeepLinkIntentResolver
import app.di2.App
import app.domain.AppStateProvider
import app.domain.FirebaseDynamicLinkService
import app.emulator.EmulatorDetector
import app.emulator.EmulatorSignatures
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.Label
import app.util.isHttpUrl
import sg.com.brilalor.spservices.R
import androidx.fragment.app.Fragment
import dialog.ConfigurableDialog
import dialog.CampaignDialog
import dialog.DialogConfig
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.ScreenAnnotations
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.widget.progressview.ProgressOverlayView
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.system.exitProcess

/**
 * Base activity which handles the following:
 *
 * 1. Dialog logic
 * 2. Some navigation logic
 * 3. Progress bar
 * 4. Toolbar logic
 *
 */
abstract class BaseActivity(
    private val dialogDelegate: DialogPresenter = DialogManager(),
    private val navigationDelegate: FragmentNavigator = FragmentNavigatorImpl()
) : AppCompatActivity(), DialogPresenter by dialogDelegate, FragmentNavigator by navigationDelegate {
    // region Activity variables
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    protected var contentFrame: FrameLayout? = null
        /**
         * Only onCreate assigns the frame, and only for screens using the toolbar layout.
         * Otherwise it stays null, and content padding and the LOADING background do nothing.
         */
        private set
    /**
     * Comes from activity_base, is paused and resumed with the activity only when hasToolbar, and
     * is toggled between VISIBLE and GONE by setProgressVisible.
     */
    private var progressOverlay: ProgressOverlayView? = null

    @Inject
    lateinit var trackingHelper: TrackingHelper

    /**
     * Resolves the target intents for the "upapp" scheme branch of handleDeeplink, which starts
     * only the first one.
     */
    @Inject
    lateinit var deepLinkManager: DeepLinkIntentResolver

    /**
     * Its preferences supply the two allow-lists that openExternalIntent checks before opening a
     * Custom Tab.
     */
    @Inject
    lateinit var appConfigManager: AppStateProvider

    @JvmField
    @Inject
    var assetUrlBuilder: AssetUrlBuilder? = null
    /**
     * Holds the toolbarTitle child of the toolbar. It is written instead of the toolbar's own
     * title when usesTextTitle is true.
     */
    protected var titleView: TextView? = null
    /**
     * Assigned only in onCreate for toolbar screens. setToolbarColor falls back to a fresh lookup
     * when it is null.
     */
    var toolbar: Toolbar? = null
        private set
    /**
     * When true, updateContentPadding drops the top padding to 0 instead of reserving the toolbar
     * height.
     */
    private var toolbarHidden = false
    /**
     * Added to the toolbar height for overlay-toolbar screens in updateContentPadding. Only this
     * class can assign it.
     */
    var toolbarOffset = 0
        private set

    /**
     * javaClass is the runtime subclass, so each of these flags reflects the annotations on the
     * concrete screen, read once at construction.
     */
    private val secureWindow = javaClass.isAnnotationPresent(ScreenAnnotations.SecureScreen::class.java)
    /**
     * False only for classes annotated NoToolbarScreen. Those must call setContentView themselves,
     * and the toolbar, content frame and overlay then stay null.
     */
    private val hasToolbar = !javaClass.isAnnotationPresent(ScreenAnnotations.NoToolbarScreen::class.java)
    /**
     * False for classes annotated NoAuthScreen. It selects the titleView path in setTitleText and
     * gates configureActionBar, window insets and toolbar colouring.
     */
    private val usesTextTitle = !javaClass.isAnnotationPresent(ScreenAnnotations.NoAuthScreen::class.java)
    /**
     * Makes updateContentPadding add toolbarOffset to the toolbar height, unless the toolbar is
     * hidden.
     */
    private var hasOverlayToolbar = javaClass.isAnnotationPresent(ScreenAnnotations.OverlayScreen::class.java)

    /**
     * Resolves links whose host matches the dynamic-link branch of handleDeeplink. Its callbacks
     * may arrive off the main thread.
     */
    @Inject
    lateinit var firebaseDynamicLinkManager: FirebaseDynamicLinkService

    /**
     * Set by openExternalIntent and invoked by externalLinkLauncher. Each call overwrites it, so
     * only the latest caller receives a result.
     */
    private var resultCallback: ((Boolean, Intent) -> Unit)? = null
    /**
     * Every handleDeeplink call overwrites this, even with null. deeplinkLauncher runs it when the
     * trampoline result does not finish this activity.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * A subclass can set this to false before its views inflate, which stops onCreateView from
     * forcing ADJUST_RESIZE below Android 11.
     */
    protected var softInputAdjust = true

    /** Set by the EV V2 screens (the charging points map) while they are shown. */
    var isEVV2 = false

    /** The status bar's height, from the window's insets (0 before they are known). */
    val topPaddingHeight: Int
        get() = ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

    // endregion
    // region Lifecycle
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        // The App counter goes up here and down in onDestroy, so it tracks how many of these
        // activities currently exist.
        super.onCreate(savedInstanceState)

        (application as App).activityCount++
        dialogDelegate.attachDialogHost(this)
        // Both delegates receive this activity before any layout or dialog call, so later
        // delegated calls have a host.
        navigationDelegate.attachNavigationHost(this)

        if (secureWindow) {
            // FLAG_SECURE blocks screenshots and screen recording, and blanks the window in the
            // recent-apps view.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (hasToolbar) {
            // activity_base supplies the toolbar, the content frame and the progress overlay that
            // the rest of the class looks up.
            setContentView(R.layout.activity_base)

            toolbar = findViewById(R.id.toolbar)
            contentFrame = findViewById(R.id.content)
            progressOverlay = findViewById(R.id.progressOverlay)
            titleView = if (toolbar != null) toolbar!!.findViewById(R.id.toolbarTitle) else null

            // Use default toolbar as ActionBar
            setSupportActionBar(toolbar)
        }
        // Text-title screens also go edge-to-edge here. applyWindowInsets(null) installs the inset
        // padding listener without a callback.
        if (usesTextTitle) {
            configureActionBar()
            applyWindowInsets(null)
        }
    }

    @SuppressLint("WrongConstant")
    public override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // onCreateView runs for every inflated view, so the mode is reapplied repeatedly. From
        // Android 11 this branch is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && softInputAdjust) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return super.onCreateView(name, context, attrs)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Open dialogs are dismissed as the activity goes away, so none stays tied to its window.
        dialogDelegate.dismissDialogs()
        (application as App).activityCount--
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the toolbar's up arrow exactly like the back button, including the fragment
        // interception below.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        if (hasToolbar) {
            // The overlay is paused before the activity pauses, and it is resumed only after
            // super.onResume.
            progressOverlay?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (hasToolbar) {
            progressOverlay?.resume()
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the navigator each time the screen becomes visible. onBackPressed does the
        // same after a back press.
        navigationDelegate.updateNavigationState()
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments

        var intercepted = false
        for (fragment in fragments) {
            if (fragment is BackPressInterceptor) {
                // Uses the non-short-circuit `or`, so every interceptor fragment is asked even
                // after an earlier one has consumed the press.
                intercepted = intercepted or fragment.onInterceptBackPress()
            }
        }

        if (!intercepted) {
            // Default back handling, such as popping the back stack or finishing, happens only
            // when no fragment consumed the press.
            super.onBackPressed()
        }

        navigationDelegate.updateNavigationState()
    }

    override fun getAssets(): AssetManager {
        // On Android 6.0 and lower, the assets come from this activity's Resources rather than the
        // base context.
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) resources.assets else super.getAssets()
    }

    override fun setTitle(titleId: Int) {
        // Forwards to the CharSequence overload, so resource titles also reach setTitleWithColor
        // with colour 0.
        val title = getString(titleId)
        title?.let {
            setTitle(title)
        }
    }

    override fun setTitle(title: CharSequence) {
        setTitleWithColor(title, 0)
    }

    fun setTitleWithColor(title: CharSequence, color: Int) {
        setTitleText(title)

        if (usesTextTitle && toolbar != null) {
            // Colour 0 means the default: a primary-coloured toolbar raised by 1dp (density is
            // pixels per dp). Any other colour resource gives a flat toolbar of that colour.
            if (color == 0) {
                toolbar!!.elevation = resources.displayMetrics.density
                toolbar!!.background = ColorDrawable(ContextCompat.getColor(this, R.color.colorPrimary))
                setToolbarTint(R.color.colorPrimary)
            } else {
                toolbar!!.elevation = 0f
                toolbar!!.background = ColorDrawable(ContextCompat.getColor(this, color))
                setToolbarTint(color)
            }
        }
    }

    fun setTitleDrawables(left: Int, top: Int, right: Int, bottom: Int) {
        titleView?.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    fun setTitleText(text: CharSequence) {
        // There are three targets: the custom title view for text-title screens, else the
        // toolbar's own title, else whatever action bar is present.
        if (usesTextTitle) {
            titleView?.let {
                titleView!!.text = text
            }
        } else if (toolbar != null) {
            toolbar!!.title = text
        } else {
            val actionBar = supportActionBar
            actionBar?.title = text
        }
    }

    fun setToolbarTint(@ColorRes color: Int, opacity: Float = 1f) {
        // Start and end colours are the same, so blendColor only sets alpha. For example, opacity
        // 0.5 gives alpha 127 over that colour, and opacity 0 gives a fully transparent tint.
        toolbar?.let { toolbar ->
            toolbar.backgroundTintList = ColorStateList.valueOf(blendColor(
                opacity,
                ContextCompat.getColor(this, color),
                ContextCompat.getColor(this, color)
            ))
        }
    }

    /** Colours the status bar with the colour resource [color]. */
    fun setStatusBarColor(@ColorRes color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    /** Gives the toolbar (the activity's own one when it set none here) the colour [color]. */
    fun setToolbarColor(@ColorRes color: Int) {
        (toolbar ?: findViewById<Toolbar>(R.id.toolbar))?.setBackgroundColor(ContextCompat.getColor(this, color))
    }

    /** Opens the link in the data of [action] through the app's deep-link handling. */
    fun launchDeepLink(action: Intent) {
        // shouldFinish is false, so an OK result from the trampoline runs nothing and keeps this
        // screen open.
        handleDeeplink(action.data, shouldFinish = false)
    }

    fun setPrimaryToolbarTint() {
        // Opacity 0 gives the primary colour at alpha 0 as the toolbar tint.
        setToolbarTint(R.color.colorPrimary, 0f)
    }

    fun configureActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces all other system UI flags with dark status-bar icons, for light toolbars
            // from Android 6.0 up.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        val actionBar = supportActionBar
        if (actionBar != null) {
            // The built-in title is hidden because titles are drawn in titleView. The up arrow
            // shows on every screen except MainActivity.
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.elevation = resources.displayMetrics.density
            actionBar.setDisplayHomeAsUpEnabled(this !is MainActivity)
        }
    }

    // endregion
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    // region Bar run methods
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    fun shareText(text: String) {
        var sharedText: String? = text
        // An empty string is treated like no text, so no share chooser opens.
        if (sharedText != null && sharedText.isEmpty()) {
            sharedText = null
        }
        if (sharedText != null) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, sharedText)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.share_using)))
        }
    }

    // endregion
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    // region Helper methods
    // //////////////////////////////////////////////////////////////////////////////////////////////////

    fun applyStyle(style: ActivityOverlayStyle = ActivityOverlayStyle.DEFAULT, title: Int = 0, contentColor: Int = 0) {
        // A title or contentColor of 0 means "leave as is". The transparent styles pass null to
        // setToolbarVisible, so toolbarHidden keeps its value.
        when (style) {
            ActivityOverlayStyle.NONE -> {
                val titleId: Int? = if (title == 0) null else title
                titleId?.let {
                    setTitleText(getString(titleId))
                }
                setToolbarVisible()
                setToolbarTint(R.color.contrast_grey, 1f)
            }
            ActivityOverlayStyle.DEFAULT -> {
                val titleId: Int? = if (title == 0) null else title
                titleId?.let {
                    setTitleText(getString(titleId))
                }
                setToolbarVisible(true)
                setPrimaryToolbarTint()
            }
            ActivityOverlayStyle.HIDDEN -> {
                // Clears the title, hides the bar and marks the toolbar hidden, which drops the
                // content's top padding to 0.
                setTitleText("")
                setToolbarHidden(true)
            }
            ActivityOverlayStyle.LOADING -> {
                val titleId: Int? = if (title == 0) null else title
                titleId?.let {
                    setTitleText(getString(titleId))
                }
                setToolbarVisible()
                setPrimaryToolbarTint()

                val contentColorId: Int? = if (contentColor == 0) null else contentColor
                contentColorId?.let {
                    contentFrame?.setBackgroundColor(ContextCompat.getColor(this, contentColor))
                }
            }
            ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY -> {
                // Shows the bar transparently over the content. Zero padding lets the content run
                // under the toolbar and status bar.
                setToolbarVisible(null)
                setToolbarTint(R.color.transparent, 0f)
                setStatusBarColor(R.color.transparent)
                setContentPadding(0f, 0f)
            }
            ActivityOverlayStyle.TRANSPARENT_WITHOUT_OVERLAY -> {
                // Unlike the overlay variant, this recomputes the top padding, so the content
                // still starts below the toolbar area.
                setToolbarVisible(null)
                setToolbarTint(R.color.transparent, 0f)
                setStatusBarColor(R.color.transparent)
                updateContentPadding(0f)
            }
            ActivityOverlayStyle.HIDDEN_WITH_OVERLAY -> {
                setTitleText("")
                // Hides the action bar without touching toolbarHidden, then removes all content
                // padding.
                supportActionBar?.hide()
                setStatusBarColor(R.color.transparent)
                setContentPadding(0f, 0f)
            }
        }
    }

    /**
     * Shows the dialog described by [config] (title, texts, image and buttons) on this activity.
     */
    fun showListDialog(config: DialogConfig) {
        // A dialog is skipped while the activity is finishing, because its window could no longer
        // attach.
        if (!isFinishing) ConfigurableDialog(this, config).show()
    }

    /** Shows a campaign popup (its texts and buttons) on this activity. */
    fun showListDialog(dialog: CampaignDialog) = showListDialog(dialog.toConfig())

    /** Shows a message dialog with its one secondary button on this activity. */
    fun showMessageDialog(config: dialog.MessageDialogConfig) = showListDialog(config.toConfig())

    /**
     * Shows [fragment] in the content frame (on the back stack under [obj], or [tag], when a
     * fragment is already there), sliding in as [type] says; the toolbar is hidden when
     * [hideActionBar].
     */
    fun showFragmentWithTransition(
        fragment: Fragment,
        hideActionBar: Boolean = false,
        tag: String? = null,
        type: ActivityTransition? = null,
        obj: Any? = null
    ) {
        // With the defaults, the toolbar is shown and the content padding is recalculated.
        if (hideActionBar) setToolbarHidden(true) else setToolbarVisible()
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        when (type) {
            ActivityTransition.SLIDE_LEFT_RIGHT -> transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right
            )
            ActivityTransition.SLIDE_UP_DOWN -> transaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down)
            null -> Unit
        }
        transaction.replace(R.id.content, fragment, tag)
        // The first fragment in the frame goes unrecorded, so back from it leaves the screen.
        // Later ones are recorded under obj's string form, else tag, else no name.
        if (manager.findFragmentById(R.id.content) != null) {
            transaction.addToBackStack((obj ?: tag)?.toString())
        }
        // commit runs asynchronously. Calling it after the activity's state has been saved throws
        // IllegalStateException.
        transaction.commit()
    }

    /**
     * Opens the bottom tab [tabId] (an R.id.action_* id) of MainActivity; CLEAR_TOP closes the
     * screens above it.
     */
    fun navigate(tabId: Int) {
        // CLEAR_TOP together with the NEW_TASK flag from tabIntent reuses the existing
        // MainActivity task and removes the activities above it.
        startActivity(tabIntent(tabId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    private fun tabIntent(tabId: Int) = Intent().apply {
        // The explicit class plus NEW_TASK. The tab id travels in the extra with this key.
        setClass(this@BaseActivity, MainActivity::class.java)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("sg.com.brilalor.spservices.StartTab", tabId)
    }

    fun addHomeIntent(intents: ArrayList<Intent>) {
        val intent = tabIntent(R.id.action_home)
        // Inserting at index 0 puts the home tab first, ahead of any intents already in the list.
        intents.add(0, intent)
    }

    fun handleDeeplink(
        uri: Uri?,
        fromHomeScan: Boolean = false,
        shouldFinish: Boolean = true,
        onResult: (() -> Unit)? = null
    ) {
        // Stored before branching, so even the redirect branch overwrites it.
        pendingAction = onResult
        when {
            uri != null && uri.host == "dynamic-links.example" -> {
                // Asynchronous resolution. Both callbacks hop to the UI thread before touching the
                // activity.
                firebaseDynamicLinkManager.withCallbacks(
                    uri,
                    onError = { link ->
                        this@BaseActivity.runOnUiThread {
                            link?.link?.let {
                                // Re-enters with the resolved link but without onResult, so
                                // pendingAction becomes null for that retry.
                                handleDeeplink(
                                    it,
                                    fromHomeScan,
                                    shouldFinish
                                )
                            }
                        }
                    },
                    onLink = {
                        this@BaseActivity.runOnUiThread {
                            // The original uri is used here, not the resolved link, and it is
                            // written into the activity's own intent before routing.
                            handleIntent(
                                intent.also { i ->
                                    i.data = uri
                                },
                                updateHasScanned = true,
                                fromHomeScan = fromHomeScan,
                                shouldFinish = shouldFinish
                            )
                        }
                    }
                )
            }
            uri != null && uri.scheme == "upapp" && uri.host == "uob" -> {
                // Only the first resolved intent is started. This activity finishes even when
                // nothing resolved.
                deepLinkManager.resolveIntents(intent.also { it.data = uri }).firstOrNull()?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(it)
                }
                finish()
            }
            else -> {
                // Also handles a null uri. The activity's intent then gets null data before it
                // goes to the trampoline.
                handleIntent(
                    intent.also { i -> i.data = uri },
                    updateHasScanned = true,
                    fromHomeScan = fromHomeScan,
                    shouldFinish = shouldFinish
                )
            }
        }
    }

    fun handleIntent(
        newIntent: Intent,
        updateHasScanned: Boolean = false,
        fromHomeScan: Boolean = false,
        shouldFinish: Boolean = true
    ) {
        // Only shouldFinishActivity is read back, in the deeplinkLauncher callback, which then
        // clears this field.
        this.pendingDeeplink = ExternalDeeplinkConfig(
            intent = newIntent,
            updateHasScanned = updateHasScanned,
            fromHomeScan = fromHomeScan,
            shouldFinishActivity = shouldFinish
        )
        val actionIntent = Intent().apply {
            // The trampoline is addressed by class name and receives the link's data and all its
            // extras, with no transition animation.
            setClassName(this@BaseActivity, ScreenRoutes.DEEPLINK_TRAMPOLINES_ACTIVITY)
            data = newIntent.data
        }
        newIntent.extras?.let {
            actionIntent.putExtras(it)
        }
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // The result arrives in deeplinkLauncher, which either finishes this activity or runs
        // pendingAction.
        deeplinkLauncher.launch(actionIntent)
    }

    /**
     * Turns a Label into an activity start. An http(s) name opens the web view activity with the
     * URL as an extra. Any other name must be a fully qualified class ending in "Activity".
     */
    fun navigateTo(action: Label) {
        // Add extra intent options
        val options = action.node

        // Add extra args
        var extraArgs = options?.toBundle()

        // Get activity full class name
        var name: String? = action.name

        // Handle URL
        if (name.isHttpUrl()) {
            if (extraArgs == null) {
                extraArgs = Bundle()
            }

            extraArgs.putString("sg.com.brilalor.spservices.Url", name)
            name = ScreenRoutes.WEB_VIEW_ACTIVITY
        }

        // Get options flag
        var intentFlags = 0
        // Flags start at 0. Labels without options therefore keep the default launch behaviour.
        if (options != null) {
            // Bit 0x04 wins when both bits are set; either adds CLEAR_TASK with NEW_TASK, without
            // which Android ignores CLEAR_TASK.
            if (options.count and 0x04 != 0) {
                intentFlags = intentFlags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else if (options.count and 0x10 != 0) {
                intentFlags =
                    intentFlags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        // Get result request code
        var requestCode = 0
        if (options != null) {
            // A nonzero position becomes the request code for startActivityForResult. A position
            // of 0 means a plain startActivity.
            requestCode = options.position
        }

        // Get parent preference
        var excludeParent = false
        if (options != null) {
            // Bit 0x08 finishes this screen when the target starts, removing it from the back
            // stack.
            if (options.count and 0x08 != 0) {
                excludeParent = true
            }
        }

        val level = LogLevel.WARNING
        // A null name, or one not ending in "Activity", is logged as a warning and nothing else
        // happens.
        if (name == null || !name.endsWith("Activity")) {
            LogDispatcher.getInstance()?.log(location = "BaseActivityBase", message = "Unable to navigate to: $name", level = level)
            return
        }

        var activityClass: Class<*>
        try {
            // The class is looked up by reflection from the name. When it is missing, the method
            // returns before finishing this screen.
            activityClass = Class.forName(name)
        } catch (e: ClassNotFoundException) {
            LogDispatcher.getInstance()?.log(location = "BaseActivityBase", message = "Activity not found: $name", level = level)
            return
        }

        // Clear current activity from stack
        if (excludeParent) {
            // finish only marks this activity as finishing, so the startActivity call below still
            // runs from it.
            finish()
        }

        // Create intent and set flags and result request code
        val intent = Intent(this, activityClass)
        if (intentFlags != 0) {
            // Assigning flags replaces any existing ones. It happens only when an option bit asked
            // for a new cleared task.
            intent.flags = intentFlags
        }
        if (extraArgs != null) {
            intent.putExtras(extraArgs)
        }
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode)
        } else {
            startActivity(intent)
        }
    }

    /** Shows or hides the progress overlay over the screen. */
    fun setProgressVisible(visible: Boolean) {
        // GONE also removes the overlay from layout, so it stops intercepting touches.
        progressOverlay?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showKeyboard(view: View) {
        showSoftInput(view, 0)
    }

    fun hideKeyboard(view: View?) {
        // A failed cast gives null, and the call is then skipped.
        val inputMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMgr?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun hideKeyboardFromFocus() {
        // When nothing has focus, a new View that is not attached to any window is passed, so its
        // window token is null.
        hideKeyboard(currentFocus ?: View(this))
    }

    fun showSoftInput(view: View, flags: Int) {
        val inputMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMgr?.showSoftInput(view, flags)
    }

    fun setContentPadding(top: Float, bottom: Float) {
        // Only top and bottom are set. Side padding is forced to 0, and the float pixel values are
        // truncated.
        contentFrame?.setPadding(0, top.toInt(), 0, bottom.toInt())
    }

    /**
     * Top padding: 0 when the toolbar is hidden, toolbarOffset plus toolbar_height for overlay
     * screens, else toolbar_height alone. For example, a 168px height with offset 24 gives 192px.
     */
    fun updateContentPadding(bottomPadding: Float) {
        if (hasOverlayToolbar || toolbarHidden) {
            if (toolbarHidden) {
                setContentPadding(0f, bottomPadding)
            } else {
                setContentPadding(
                    toolbarOffset.toFloat() + resources.getDimension(R.dimen.toolbar_height),
                    bottomPadding
                )
            }
        } else {
            setContentPadding(resources.getDimension(R.dimen.toolbar_height), bottomPadding)
        }
    }

    fun setToolbarHidden(hidden: Boolean? = false) {
        // The bar is hidden in every case. A null argument leaves toolbarHidden and the padding
        // untouched.
        supportActionBar?.hide()
        hidden?.let {
            this.toolbarHidden = hidden
            updateContentPadding(0f)
        }
    }

    fun setToolbarVisible(visible: Boolean? = false) {
        // The bar is shown in every case. A null argument leaves toolbarHidden and the padding
        // unchanged.
        supportActionBar?.show()
        visible?.let {
            this.toolbarHidden = visible
            updateContentPadding(0f)
        }
    }

    /** Shows or hides the activity's footer; an activity without one does nothing. */
    open fun showFooter(show: Boolean) {
    }

    fun applyWindowInsets(listener: ((Int) -> Unit)?) {
        val contentFrameParent: ViewGroup? =
            if (this is MainActivity) findViewById<ViewGroup>(R.id.contentContainer) else contentFrame
        contentFrameParent?.let {
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
            // Drawing behind the system bars leaves inset handling to WindowInsetsPaddingListener,
            // which receives the optional callback.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            ViewCompat.setOnApplyWindowInsetsListener(
                contentFrameParent, WindowInsetsPaddingListener(this, listener)
            )
        }
    }

    /**
     * @return Whether the app is running on an emulator; if so, an error dialog is shown.
     */
    fun isRunningOnEmulator(): Boolean {
        // The checks run from cheapest to costliest: build properties, known files, driver text,
        // the netcfg output, then network files. Each stage runs only when every earlier one found
        // nothing.
        val detector = EmulatorDetector()

        // Build properties
        var emulatorDetected = (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        // The generic brand plus generic device pair is checked first. The hardware and
        // fingerprint names come next, then the product and model names.
        if (!emulatorDetected) {
            emulatorDetected = (Build.HARDWARE == "goldfish") || (Build.HARDWARE == "vbox86") || (Build.PRODUCT == "vbox86p") || Build.HARDWARE.contains("ranchu") || Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
            if (emulatorDetected) {
                LogDispatcher.getInstance()?.log(location = "EmulatorDetectionExtensions" , message = "Step 1 checking failure", level = LogLevel.ERROR)
            }
            if (!emulatorDetected) {
                emulatorDetected = Build.PRODUCT.contains("emulator") || Build.PRODUCT.contains("simulator") || Build.MODEL.contains("Emulator") || Build.MANUFACTURER.contains("Genymotion")
                if (emulatorDetected) {
                    LogDispatcher.getInstance()?.log("EmulatorDetectionExtensions", "Step 3 checking failure", LogLevel.ERROR)
                }
                if (!emulatorDetected) {
                    emulatorDetected = (Build.PRODUCT.contains("sdk_google")
                            || Build.PRODUCT == "google_sdk"
                            || Build.MODEL.contains("google_sdk")
                            || Build.MODEL.contains("Android SDK built for x86") || Build.PRODUCT == "sdk" || Build.PRODUCT == "sdk_x86")
                    if (emulatorDetected) {
                        LogDispatcher.getInstance()?.log("EmulatorDetectionExtensions", "Step 2 checking failure", LogLevel.ERROR)
                    }
                }
            }
        }
        if (emulatorDetected) {
            LogDispatcher.getInstance()?.log("EmulatorDetection", "Step 1 checking failure", LogLevel.ERROR)
        }

        // Emulator files, drivers and network interfaces
        if (!emulatorDetected) {
            // The three signature file sets are tried in order. The `||` operators stop at the
            // first match.
            emulatorDetected = detector.detectEmulatorFile(EmulatorSignatures.EMULATOR_QEMU_FILES) ||
                    detector.detectEmulatorFile(EmulatorSignatures.EMULATOR_QEMU_GOLDFISH_FILES) ||
                    detector.detectEmulatorFile(EmulatorSignatures.EMULATOR_RANCHU_FILES)
            if (!emulatorDetected) {
                // Only the first readable file is inspected
                val qemuDriverFiles = arrayOf(File("/proc/tty/drivers"), File("/proc/cpuinfo"))
                // The loop breaks after the first file that exists and is readable, whether or not
                // it matched.
                for (driversFile in qemuDriverFiles) {
                    if (driversFile.exists() && driversFile.canRead()) {
                        // One read fills at most 1024 bytes. Bytes left unread stay zero in the
                        // decoded string.
                        val data = ByteArray(1024)
                        try {
                            FileInputStream(driversFile).use { s -> s.read(data) }
                        } catch (exception: IOException) {
                            exception.printStackTrace()
                        }
                        val driversData = String(data)
                        emulatorDetected = EmulatorSignatures.QEMU_DRIVERS.any { driversData.contains(it) }
                        break
                    }
                }
            }
            if (!emulatorDetected) {
                emulatorDetected = detector.detectEmulatorFile(EmulatorSignatures.EMULATOR_BLUESTACKS_FILES)
            }
            if (!emulatorDetected) {
                // The netcfg probe runs only when the INTERNET permission is granted. A failed
                // start leaves the output empty, and the probe is skipped.
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
                    val output = StringBuilder()
                    try {
                        val p = ProcessBuilder("/system/bin/netcfg")
                        p.directory(File("/system/bin/"))
                        p.redirectErrorStream(true)
                        val process = p.start()
                        val `in` = process.inputStream
                        val re = ByteArray(1024)
                        var n = 0
                        // Copies the process output in 1024-byte chunks until read returns -1 at
                        // the end of the stream.
                        while (`in`.read(re).also { n = it } != -1) {
                            output.append(String(re, 0, n))
                        }
                        `in`.close()
                    } catch (e: IOException) {
                    }
                    val netData = output.toString()
                    if (netData.isNotEmpty()) {
                        val lines = netData.split("\n".toRegex()).toTypedArray()
                        for (line in lines) {
                            // A line counts only when it names one of the three interfaces and
                            // also contains that exact address.
                            if ((line.contains("wlan0")
                                            || line.contains("tunl0")
                                            || line.contains("eth0")) && line.contains("10.0.2.15")
                            ) {
                                emulatorDetected = true
                                LogDispatcher.getInstance()?.log("EmulatorDetectionExtensions", "Step 4 checking failure", LogLevel.ERROR)
                                break
                            }
                        }
                    }
                }
                if (!emulatorDetected) {
                    emulatorDetected = detector.detectEmulatorFile(EmulatorSignatures.EMULATOR_NET_FILES)
                }
            }
            if (emulatorDetected) {
                LogDispatcher.getInstance()?.log("EmulatorDetection", "Step 2 checking failure", LogLevel.ERROR)
            }
        }

        if (emulatorDetected) {
            val dir = "App is running on emulator: " + Build.BRAND + ", " + Build.MODEL + ", " + Build.HARDWARE + ", " + Build.PRODUCT
            LogDispatcher.getInstance()?.log("BaseActivityBase", dir, LogLevel.ERROR)
            // The dialog's only button ends the process with status 0. The method still returns
            // true without waiting for the user.
            dialogDelegate.showConfirmDialog(
                title = getString(R.string.homescreen__security_title),
                message = getString(R.string.error_emulator),
                positiveButton = getString(R.string.common_button_ok),
                onPositive = { exitProcess(0) }
            )
        }

        return emulatorDetected
    }

    /**
     * Written by handleIntent just before the trampoline launches, and cleared when its result
     * arrives.
     */
    private var pendingDeeplink: ExternalDeeplinkConfig? = null

    /**
     * Holds the handleIntent arguments while the trampoline runs.
     */
    data class ExternalDeeplinkConfig(
        var intent: Intent,
        var updateHasScanned: Boolean,
        var fromHomeScan: Boolean,
        var shouldFinishActivity: Boolean,
    )

    /**
     * Registered during construction, because result launchers must be registered before the
     * activity is started. When the result carries no intent, the activity's own intent is passed
     * to the callback.
     */
    private val externalLinkLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultIntent = it.data ?: intent
            if (it.resultCode == Activity.RESULT_OK) {
                resultCallback?.invoke(true, resultIntent)
            } else {
                resultCallback?.invoke(false, resultIntent)
            }
        }

    private val deeplinkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val shouldFinishActivity = pendingDeeplink?.shouldFinishActivity ?: true
        pendingDeeplink = null
        // The activity finishes only on RESULT_OK with finishing requested. Any other result,
        // including a cancel, runs pendingAction.
        if (result.resultCode == Activity.RESULT_OK && shouldFinishActivity) {
            finish()
        } else {
            pendingAction?.invoke()
        }
    }

    fun openExternalIntent(intent: Intent, callback: ((Boolean, Intent) -> Unit)? = null) {
        val url = intent.data?.toString()
        // Missing lists count as empty, so every URL then goes to the trampoline.
        val whitelistedExternalPaths = appConfigManager.preferences.readStringList("whitelisted_external_paths").orEmpty()
        val whitelistedExternalUrls = appConfigManager.preferences.readStringList("whitelisted_external_urls").orEmpty()
        // Paths match by prefix. Full URLs must match exactly, with case sensitivity.
        val isWhitelistedExternalPath = url != null && whitelistedExternalPaths.any { url.startsWith(it) }
        val isWhitelistedExternalUrl = isWhitelistedExternalPath || whitelistedExternalUrls.any { it.equals(url, ignoreCase = false) }
        if (isWhitelistedExternalUrl) {
            val builder =
                CustomTabsIntent.Builder().apply {
                    setInstantAppsEnabled(true)
                }
            // Both kinds of match need a non-null url, so url is set whenever this line runs.
            builder.build().launchUrl(this, Uri.parse(url!!))
        } else {
            // Handle as internal action through the deeplink trampoline
            resultCallback = callback

            val actionIntent = Intent().apply {
                setClassName(this@BaseActivity, ScreenRoutes.DEEPLINK_TRAMPOLINES_ACTIVITY)
                data = intent.data
            }
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Of the source intent's extras, only extra_title is copied. All other extras are
            // dropped.
            intent.getStringExtra("extra_title")?.let {
                actionIntent.putExtra("extra_title", it)
            }
            externalLinkLauncher.launch(actionIntent)
        }
    }

    /**
     * Alpha follows [ratio]; the colour channels move from [startColor] towards [endColor] by [ratio].
     */
    fun blendColor(@FloatRange(0.0, 1.0) ratio: Float, startColor: Int, endColor: Int): Int {
        // Alpha follows only the ratio, and any alpha in the inputs is ignored. For example, ratio
        // 0.5 from 0xFF0000 to 0x0000FF gives alpha 127, red 128, green 0 and blue 127, which is
        // 0x7F80007F.
        val alpha = (255 * ratio).toInt().coerceIn(0, 255)
        val startRed = (startColor shr 16) and 0xff
        val startGreen = (startColor shr 8) and 0xff
        val startBlue = startColor and 0xff
        val red = ((((endColor shr 16) and 0xff) - startRed) * ratio / 1f).toInt() + startRed
        val green = ((((endColor shr 8) and 0xff) - startGreen) * ratio / 1f).toInt() + startGreen
        val blue = (((endColor and 0xff) - startBlue) * ratio / 1f).toInt() + startBlue
        // The mask keeps the channel sum within 24 bits. An alpha of 128 or more makes the Int
        // negative, which is the normal ARGB form.
        return (alpha shl 24) + (0xffffff and ((red shl 16) + (green shl 8) + blue))
    }

    // endregion
    // //////////////////////////////////////////////////////////////////////////////////////////////////
}
