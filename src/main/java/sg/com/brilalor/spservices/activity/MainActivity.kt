package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.analytics.ScreenRoutes
import app.databinding.MainActivityBinding
import app.event.EventObserver
import app.signals.ValueKey
import app.injection.IntCallback
import app.injection.MainHiltActivity
import app.logging.LogDispatcher
import app.model2.OnboardingPopupType
import app.model2.RefreshingChangedProperty
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.MainViewModel
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.progressview.ProgressOverlayView

/**
 * The bottom-tab host. The int extra StartTab picks the tab (one of the R.id.action_* ids); an
 * intent that comes back to a running instance (CLEAR_TOP or a task root) switches to its tab.
 */
@ScreenAnnotations.NoToolbarScreen
class MainActivity : MainHiltActivity(), IntCallback {

    companion object {
        /** The position of the tab shown when the intent names none: home. */
        const val DEFAULT_INDEX = 0

        private const val EXTRA_START_TAB = "sg.com.brilalor.spservices.StartTab"
        private const val EXTRA_PAY_TAB_ACCOUNT = "sg.com.brilalor.spservices.PayTabAccount"
        private const val EXTRA_PAY_TAB_TYPE = "sg.com.brilalor.spservices.PayTabType"
        private const val KEY_SELECTED_TAB = "SelectedTab"
        private const val TAG = "MainActivity"

        /**
         * The fragment class of each tab, in menu order. The fragments are made by class name, so a
         * tab whose screen is not in the app yet stays empty until its class arrives.
         */
        private val TAB_FRAGMENTS = linkedMapOf(
            R.id.action_home to "sg.com.brilalor.spservices.fragment.HomeFragment",
            R.id.action_bill to "sg.com.brilalor.spservices.fragment.PayTabFragmentV2",
            R.id.action_greenup to "sg.com.brilalor.spservices.fragment.community.GreenUpLaunchFragment",
            R.id.action_notification to "sg.com.brilalor.spservices.fragment.NotificationTabFragment",
            R.id.action_profile to "sg.com.brilalor.spservices.fragment.ProfileFragment"
        )

        private fun inflateBinding(inflater: LayoutInflater): MainActivityBinding {
            val view = inflater.inflate(R.layout.activity_main, null, false)
            return MainActivityBinding(
                view as FrameLayout,
                requireView<BottomNavigationView>(view, R.id.bottomNavigationView),
                requireView<FrameLayout>(view, R.id.container),
                requireView<ConstraintLayout>(view, R.id.content),
                requireView<ProgressOverlayView>(view, R.id.progressOverlay),
                requireView<Toolbar>(view, R.id.toolbar),
                requireView<SpTextView>(view, R.id.toolbarTitle),
                requireView<View>(view, R.id.divider)
            )
        }

        private fun <T : View> requireView(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    lateinit var binding: MainActivityBinding
        private set

    private val viewModel: MainViewModel by viewModels()

    private lateinit var toolbarTitle: SpTextView

    private lateinit var notificationBadge: NotificationBadge

    /**
     * Runs each time the progress overlay goes away (HomeFragment scrolls to its chart then).
     */
    var progressDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        toolbarTitle = binding.root.requireViewById<SpTextView>(R.id.toolbarTitle)
        setSupportActionBar(binding.root.findViewById<Toolbar>(R.id.toolbar))
        configureActionBar()
        // BaseActivity finds the content container of this activity only once it is set.
        applyWindowInsets(null)

        val navigation = binding.bottomNavigationView
        notificationBadge = NotificationBadge(navigation.getOrCreateBadge(R.id.action_notification))
        navigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        navigation.setOnItemReselectedListener { item -> showTab(item.itemId) }

        observeViewModel()

        // Selecting the tab that is already checked only calls the reselect listener, which shows it.
        navigation.selectedItemId = savedInstanceState?.getInt(KEY_SELECTED_TAB) ?: startTabOf(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra(EXTRA_START_TAB)) {
            closePushedScreens()
            onSelected(startTabOf(intent))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED_TAB, binding.bottomNavigationView.selectedItemId)
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        toolbarTitle.text = title
    }

    /**
     * Switches to the tab with the menu id [itemId]; nothing happens when it is already shown.
     */
    override fun onSelected(itemId: Int) {
        viewModel.selectTab(itemId)
    }

    override fun showFooter(show: Boolean) {
        binding.bottomNavigationView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun getMainViewModel(): MainViewModel = viewModel

    fun getNotificationBadge(): NotificationBadge = notificationBadge

    /**
     * Lays a copy of the home icon over the home tab that grows and fades, then removes it.
     */
    fun showAnimatingHomeTab() {
        val menuItemView = binding.bottomNavigationView.findViewById<View>(R.id.action_home) as? FrameLayout ?: return
        val animatingView = ImageView(this).apply {
            setImageResource(R.drawable.ic_tab_home)
            alpha = 0.6f
        }
        menuItemView.addView(
            animatingView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        animatingView.animate()
            .scaleX(1.6f)
            .scaleY(1.6f)
            .alpha(0f)
            .setDuration(600)
            .withEndAction { menuItemView.removeView(animatingView) }
            .start()
    }

    /**
     * Lifts the home tab and lets it drop back, to point at it once the user has scrolled far down.
     */
    fun animateHomeTabBounce() {
        val menuItemView = binding.bottomNavigationView.findViewById<View>(R.id.action_home) ?: return
        val lift = -resources.displayMetrics.density * 8
        menuItemView.animate()
            .translationY(lift)
            .setDuration(150)
            .withEndAction {
                menuItemView.animate().translationY(0f).setDuration(250).start()
            }
            .start()
    }

    private fun observeViewModel() {
        viewModel.tabChangeEventLiveData.observe(this, EventObserver { tabId: Int ->
            binding.bottomNavigationView.selectedItemId = tabId
        })
        viewModel.hasUnreadLiveData.observe(this) { unread ->
            notificationBadge.setUnread(unread == true)
        }
        viewModel.refreshingChanged.observe(this, EventObserver { state: RefreshingChangedProperty ->
            showProgress(state.forceRefreshing)
        })
        viewModel.errorMessageLiveData.observe(this) { content ->
            if (content != null && content.isPending) {
                showConfirmDialog(getString(R.string.oops), content.resolve(this), getString(R.string.ok))
            }
        }
        // A verified e-mail changes what the landing events of the shown tab are.
        viewModel.landingSyncEventLiveData.observe(this, EventObserver<Unit>(handleEvent = {
            viewModel.tabIndex.value?.let { viewModel.getPostProcessingEvents(it) }
        }))
        // The landing events queued for the signed-in user (syncPremise fires ValueKey) are offered for the shown tab.
        ValueKey.observe(this, EventObserver<Unit>(handleEvent = {
            viewModel.tabIndex.value?.let { viewModel.getPostProcessingEvents(it) }
        }))
        viewModel.landingPageEventLiveData.observe(this) { event ->
            if (event != null && event.isPending) {
                event.consume()
                if (event.content.type == OnboardingPopupType.INTRODUCTION) {
                    startActivity(Intent().setClassName(this, ScreenRoutes.INTRODUCTION_ACTIVITY))
                }
            }
        }
    }

    private fun showProgress(show: Boolean) {
        val overlay = binding.progressOverlay
        val wasShown = overlay.visibility == View.VISIBLE
        overlay.visibility = if (show) View.VISIBLE else View.GONE
        if (wasShown && !show) {
            progressDismissCallback?.invoke()
        }
    }

    /**
     * Shows the fragment of the tab [itemId], making it on first use, and hides the others.
     */
    private fun showTab(itemId: Int) {
        val className = TAB_FRAGMENTS[itemId] ?: return
        val manager = supportFragmentManager
        if (manager.isStateSaved) return
        closePushedScreens()
        val transaction = manager.beginTransaction()
        manager.fragments
            .filter { it.id == R.id.container && it.tag != className && !it.isHidden }
            .forEach { transaction.hide(it) }
        var shown = manager.findFragmentByTag(className)
        val arguments = payTabArgumentsFor(itemId)
        // A bill tab asked for with an account or type is made anew, so that it opens on them.
        if (shown != null && arguments != null) {
            transaction.remove(shown)
            shown = null
        }
        if (shown != null) {
            transaction.show(shown)
        } else {
            makeFragment(className)?.let {
                it.arguments = arguments
                transaction.add(R.id.container, it, className)
            }
        }
        transaction.commitNow()
        viewModel.tabIndex.value = itemId
        viewModel.getPostProcessingEvents(itemId)
    }

    private fun makeFragment(className: String): Fragment? = try {
        supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
    } catch (e: Fragment.InstantiationException) {
        LogDispatcher.logErrorWithMessage(TAG, "Tab screen $className is not in the app", e)
        null
    }

    /** Pops the screens pushed over the tabs. */
    private fun closePushedScreens() {
        val manager = supportFragmentManager
        if (manager.backStackEntryCount > 0 && !manager.isStateSaved) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * The bill tab's arguments from the intent's PayTabAccount and PayTabType extras (what PayTabViewModelV2 reads as
     * arg_account and arg_history_type), or null; the extras are taken from the intent so that they are used once.
     */
    private fun payTabArgumentsFor(itemId: Int): Bundle? {
        val intent = intent ?: return null
        if (itemId != R.id.action_bill || !(intent.hasExtra(EXTRA_PAY_TAB_ACCOUNT) || intent.hasExtra(EXTRA_PAY_TAB_TYPE))) return null
        val arguments = Bundle().apply {
            putString("arg_account", intent.getStringExtra(EXTRA_PAY_TAB_ACCOUNT))
            putSerializable("arg_history_type", intent.getSerializableExtra(EXTRA_PAY_TAB_TYPE))
        }
        intent.removeExtra(EXTRA_PAY_TAB_ACCOUNT)
        intent.removeExtra(EXTRA_PAY_TAB_TYPE)
        return arguments
    }

    private fun startTabOf(intent: Intent?): Int {
        val tabs = TAB_FRAGMENTS.keys.toList()
        val requested = intent?.getIntExtra(EXTRA_START_TAB, tabs[DEFAULT_INDEX]) ?: tabs[DEFAULT_INDEX]
        return if (requested in tabs) requested else tabs[DEFAULT_INDEX]
    }

    /**
     * The badge of the notification tab: the number of new items, or a dot while any is unread.
     */
    class NotificationBadge(private val badge: BadgeDrawable) {
        private var count = 0
        private var unread = false

        fun setCount(count: Int) {
            this.count = count
            update()
        }

        fun setUnread(unread: Boolean) {
            this.unread = unread
            update()
        }

        private fun update() {
            if (count > 0) badge.number = count else badge.clearNumber()
            badge.isVisible = count > 0 || unread
        }
    }
}
