/*
 * Hosts a three-page pager of notification screens under a tab row whose tabs use inflated custom
 * views, each showing a label, an optional red dot and a bold font when selected. onViewCreated
 * builds a mutable map from tab index to a pair of dot flag and label. The adapter's callbacks
 * from the messages and tasks pages update that map, and each update re-inflates the affected tab
 * view through setRedDotForTab. The options menu adds one action item, visible only for a
 * logged-in user, which opens a selection dialog. The dialog's choice returns as a fragment result
 * under MANAGE_ACTION_REQUEST_KEY and leads to marking all messages read, opening communication
 * preferences, or logging an error.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ambi.NotificationSelectionDialogFragment
import sg.com.brilalor.spservices.viewmodel.NotificationTabViewModel
import sg.com.brilalor.spservices.widget.SpTextView
import databinding.ItemTabTitleBinding
import app.databinding.ViewPagerTabsBinding
import app.analytics.ScreenRoutes
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.Label
import app.util.ViewUtils.setVisible

class NotificationTabFragment : Hilt_NotificationTabFragment<ViewPagerTabsBinding>() {

    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this fragment's views.
     */
    override val viewModel: NotificationTabViewModel by activityViewModels()

    // Inflates the layout without attaching it and binds the pager and the tab row
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewPagerTabsBinding =
        { inflater, group, _ ->
            val view = inflater.inflate(R.layout.fragment_notification_tab, group, false)
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.contentViewPager)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.contentViewPager)
                )
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabNavigator)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tabNavigator)
                )
            ViewPagerTabsBinding(view as ConstraintLayout, pager, tabs)
        }

    /**
     * Assigned in onViewCreated before the fragment-result listener is registered, so the listener
     * can always read it.
     */
    private lateinit var contentAdapter: NotificationTabAdapter
    /**
     * Set in onCreateOptionsMenu so the item's visibility can be changed later; null until the
     * menu is first built.
     */
    private var menuItem: MenuItem? = null
    /**
     * Gives view model factories that use this fragment as owner an empty set of extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    fun navigateToCommPrefs() {
        baseActivity?.also { nonNullActivity ->
            nonNullActivity.navigateTo(Label(ScreenRoutes.COMMUNICATION_PREFERENCE_ACTIVITY))
        }
    }

    /**
     * Only the first entry of the string array is passed to the dialog. The analytics screen name
     * follows the current pager page, and any page other than 0 or 1 counts as letters. The dialog
     * is shown only when a base activity and its fragment manager exist. The method always returns
     * true.
     */
    private fun onManageMenuClicked(): Boolean {
        val listOptions = ArrayList<String>()
        val menuList = resources.getStringArray(R.array.notification_manage_list_v2)
        listOptions.addAll(menuList)
        val screenName = when (binding.viewPager.currentItem) {
            MESSAGES_TAB -> "Notifications Messages"
            TASKS_TAB -> "Notifications Tasks"
            else -> "Notifications Letters"
        }
        viewModel.trackClickEvent(screenName, "Manage Button")
        val dialog = NotificationSelectionDialogFragment.newInstance(listOptions.first())
        baseActivity?.also { it.supportFragmentManager?.also { dialog.show(it, "") } }
        return true
    }

    /**
     * The parameter shadows the fragment's own binding, which is why the tab row is reached
     * through this.binding. Only the selected tab gets the bold font; others keep the font of
     * their freshly inflated layout.
     */
    private fun setCustomView(position: Int, binding: ItemTabTitleBinding) {
        val boldFont = ResourcesCompat.getFont(requireContext(), R.font.geomanist_medium)
        this.binding.tabLayout.getTabAt(position)?.run {
            customView = null
            if (isSelected) {
                binding.textView.typeface = boldFont
            }
            customView = binding.root
        }
    }

    /**
     * Inflates a new tab view on each call with no parent, then installs it on the tab through
     * setCustomView. The branch is picked by comparing the pair stored for position with each
     * tab's pair in order, and the first equal one wins. For example, with {0: (false, A), 1:
     * (false, B), 2: (true, C)} and position 2, (true, C) matches neither of the first two pairs,
     * so the else branch fills tab 2.
     */
    private fun setRedDotForTab(position: Int, tabIndicatorMap: MutableMap<Int, Pair<Boolean, String>>) {
        val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_tab_title, null, false)
        val redDotView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.imageRedDot)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.imageRedDot)
            )
        val labelView = ViewBindings.findChildViewById<SpTextView>(itemView, R.id.textViewLabel)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.textViewLabel)
            )

        ItemTabTitleBinding(itemView as ConstraintLayout, redDotView, labelView).apply {
            when (tabIndicatorMap[position]) {
                tabIndicatorMap[MESSAGES_TAB] -> {
                    textView.text = tabIndicatorMap[MESSAGES_TAB]!!.second
                    imageRedDot.setVisible(tabIndicatorMap[MESSAGES_TAB]!!.first)
                    setCustomView(MESSAGES_TAB, this)
                }
                tabIndicatorMap[TASKS_TAB] -> {
                    textView.text = tabIndicatorMap[TASKS_TAB]!!.second
                    imageRedDot.setVisible(tabIndicatorMap[TASKS_TAB]!!.first)
                    setCustomView(TASKS_TAB, this)
                }
                else -> {
                    textView.text = tabIndicatorMap[E_LETTER_TAB]!!.second
                    imageRedDot.setVisible(tabIndicatorMap[E_LETTER_TAB]!!.first)
                    setCustomView(E_LETTER_TAB, this)
                }
            }
        }
    }

    /**
     * Keeps the messages title fixed and replaces only the dot flag, then rebuilds that tab's
     * view.
     */
    private fun onUnread(unread: Boolean, tabIndicatorMap: MutableMap<Int, Pair<Boolean, String>>, title: List<String>) {
        tabIndicatorMap[MESSAGES_TAB] = unread to title[MESSAGES_TAB]
        setRedDotForTab(MESSAGES_TAB, tabIndicatorMap)
    }

    /**
     * Same as onUnread, but for the tasks tab and its undone flag.
     */
    private fun onUndone(undone: Boolean, tabIndicatorMap: MutableMap<Int, Pair<Boolean, String>>, title: List<String>) {
        tabIndicatorMap[TASKS_TAB] = undone to title[TASKS_TAB]
        setRedDotForTab(TASKS_TAB, tabIndicatorMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so the fragment takes part in options menu creation and
        // onCreateOptionsMenu runs.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    private fun toggleHelpOption() {
        // Hides the manage item for logged-out users. It does nothing before the menu exists.
        menuItem?.apply { isVisible = viewModel.isLoggedIn() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any existing items before adding the manage item, so rebuilding the menu never
        // leaves two copies.
        menu.clear()
        menu.add(Menu.NONE, MANAGE_MENU_ITEM_ID, Menu.NONE, getString(2131889969))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menuItem = menu.findItem(MANAGE_MENU_ITEM_ID)
        toggleHelpOption()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item ids other than the manage item go straight to the default handling.
        when (item.itemId) {
            MANAGE_MENU_ITEM_ID -> onManageMenuClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(2131891606)
        baseActivity?.setToolbarColor(R.color.contrast_grey)
        // The list order must match the tab constants, so index 0 is messages, 1 is tasks and 2 is
        // letters.
        val tabTitles = listOf(getString(2131890055), getString(2131891056),
            getString(2131886880))

        // Every dot starts hidden. The map and the titles are locals captured by the callbacks and
        // listeners below, so each view creation starts with fresh state.
        val tabIndicatorMap = mutableMapOf<Int, Pair<Boolean, String>>(
                MESSAGES_TAB to (false to tabTitles[MESSAGES_TAB]),
                TASKS_TAB to (false to tabTitles[TASKS_TAB]),
                E_LETTER_TAB to (false to tabTitles[E_LETTER_TAB]))
        // The letters page receives a URL read from the app preferences under the key
        // urls_e_letters.
        contentAdapter = NotificationTabAdapter(
            this,
            viewModel.vmInjectionWrapper.appConfigManager.preferences.readString("urls_e_letters"),
            { onUnread(it, tabIndicatorMap, tabTitles) },
            { onUndone(it, tabIndicatorMap, tabTitles) }
        )
        contentAdapter.apply {
            binding.viewPager.adapter = this
            // Keeps one neighbouring page alive on each side, while disabled swiping means pages
            // change only through tab taps.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.isUserInputEnabled = false
        }
        // The configuration lambda sets no tab text or icon; the custom views from setRedDotForTab
        // supply the labels.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        // Builds every tab's initial view from the all-hidden map.
        for (index in 0..contentAdapter.itemCount) setRedDotForTab(index, tabIndicatorMap)

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.run {
                        // The pair is stored again unchanged, and the view is rebuilt so the bold
                        // font moves to the newly selected tab.
                        tabIndicatorMap[position] = tabIndicatorMap[position]!!.first to tabIndicatorMap[position]!!.second
                        setRedDotForTab(position, tabIndicatorMap)

                        when (position) {
                            MESSAGES_TAB -> viewModel.trackClickEvent("Notifications Messages", "Messages Button")
                            TASKS_TAB -> viewModel.trackClickEvent("Notifications Tasks", "Tasks Button")
                            else -> viewModel.trackClickEvent("Notifications Letters", "Letters Button")
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.run {
                        // Rebuilding gives the deselected tab a freshly inflated, non-bold label.
                        tabIndicatorMap[position] = tabIndicatorMap[position]!!.first to tabIndicatorMap[position]!!.second
                        setRedDotForTab(position, tabIndicatorMap)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            }
        )

        // The selection string is compared against string resources to choose an action, and any
        // other value is logged as an error.
        setFragmentResultListener(MANAGE_ACTION_REQUEST_KEY) { requestKey, bundle ->
            if (requestKey == MANAGE_ACTION_REQUEST_KEY) {
                getContextForDialog {
                    val dialogSelection = bundle.getString("sg.com.brilalor.spservices.selection", "")
                    when (dialogSelection) {
                        // The messages page is looked up first through the adapter's weak
                        // reference, then through FragmentStateAdapter's default tag "f" plus
                        // position in childFragmentManager. If neither yields a
                        // NotificationFragment, the as? cast makes the call a no-op.
                        this.getString(2131889983) -> {
                            ((contentAdapter.getFragment(MESSAGES_TAB)?.get()
                                ?: childFragmentManager.findFragmentByTag("f$MESSAGES_TAB")) as? NotificationFragment)?.markAllMessageAsRead()
                        }
                        this.getString(2131889972) -> {
                            navigateToCommPrefs()
                        }
                        else -> {
                            // Lazily creates the shared dispatcher before logging
                            val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                                if (LogDispatcher.instance == null) {
                                    LogDispatcher.instance = LogDispatcher()
                                }
                                LogDispatcher.instance
                            }
                            dispatcher?.log(TAG, "Invalid bottomsheet selection", LogLevel.ERROR)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "NotificationTabFragment"
        /**
         * These indices must match the adapter's page order and the order of the tab titles.
         */
        private const val MESSAGES_TAB = 0
        private const val TASKS_TAB = 1
        private const val E_LETTER_TAB = 2
        const val MANAGE_ACTION_REQUEST_KEY = "manage_action"
        /**
         * Identifies the single item added in onCreateOptionsMenu and matched in
         * onOptionsItemSelected.
         */
        private const val MANAGE_MENU_ITEM_ID = 1

        fun newInstance(): NotificationTabFragment = NotificationTabFragment()
    }

    class NotificationTabAdapter(fragment: Fragment, private val eLettersUrl: String, private val unreadNotificationCallBack: (Boolean) -> Unit,
                                 private val undoneTaskCallback: (Boolean) -> Unit): FragmentStateAdapter(fragment) {

        companion object {
            private const val SIZE = 2
            private const val NEW_SIZE = 3
        }

        /**
         * Only the messages page is recorded here. The weak reference does not keep the fragment
         * alive after the pager releases it.
         */
        private val weakReferenceFragments = mutableMapOf<Int, WeakReference<BaseFragment>>()

        override fun getItemCount(): Int {
            // Always three pages, in the order messages, tasks and letters.
            return NEW_SIZE
        }

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                // Each time the pager creates the messages page, the stored reference is replaced
                // with the new instance.
                MESSAGES_TAB -> NotificationFragment.newInstance(unreadNotificationCallBack).apply {
                    weakReferenceFragments[MESSAGES_TAB] = WeakReference(this)
                }
                TASKS_TAB -> TasksFragment.newInstance(undoneTaskCallback)
                else -> ELettersFragment.newInstance(eLettersUrl)
            }
        }

        /**
         * Returns null for tasks and letters, which are never stored, and for messages before its
         * page is created.
         */
        fun getFragment(index: Int): WeakReference<BaseFragment>? {
            return weakReferenceFragments[index]
        }
    }
}
