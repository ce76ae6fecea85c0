package sg.com.brilalor.spservices.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.DrawableRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.TextContent
import app.analytics.TrackingHelper
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.event.EventObserver
import app.injection.BackPressInterceptor
import app.injection.BaseActivity
import app.form.FormValidatorHolder
import app.model.Label
import app.repository.AppReviewProvider
import com.auth0.android.Auth0
import dialog.ConfigurableDialog
import dialog.DialogConfig
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MfaLandingActivity
import sg.com.brilalor.spservices.activity.NetworkUnavailableActivity
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Base of the app's fragments: it shows [containerLayoutId] unless a subclass makes its own view,
 * follows the navigation of its [viewModel] and lets the hosting BaseActivity ask it about back
 * presses.
 */
abstract class BaseFragment : Fragment(), BackPressInterceptor {

    abstract val viewModel: BaseViewModel

    @Inject
    lateinit var tracker: TrackingHelper

    @Inject
    lateinit var featureToggleManager: FeatureToggleManager

    /**
     * The in-app review manager: whether the review prompt may be shown and when it was.
     */
    @Inject
    lateinit var appReviewProvider: AppReviewProvider

    @Inject
    lateinit var auth0Account: Auth0

    /**
     * The layout shown by this fragment; 0 when the subclass inflates its own view.
     */
    open val containerLayoutId: Int = 0

    /**
     * The hosting activity, or null when it is not a BaseActivity or the fragment is detached.
     */
    val baseActivity: BaseActivity?
        @JvmName("baseActivity") get() = getBaseActivity()

    /**
     * The same as [baseActivity]. Kotlin subclasses reached through a Java (Hilt_*) base see only
     * the property: K2 hides a getter-named function next to a property of the same name there.
     */
    fun getBaseActivity(): BaseActivity? = activity as? BaseActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (containerLayoutId != 0) {
            inflater.inflate(containerLayoutId, container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doBindings()
        onViewModelInitialized()
        if (headerImage != null) {
            scrollingView?.setOnScrollChangeListener { _, _, scrollY, _, _ -> updateHeaderImage(scrollY) }
        }
    }

    /**
     * The image shown under a transparent toolbar at the top of the screen, if any.
     */
    open val headerImage: ImageView?
        get() = null

    /**
     * The view whose scrolling fades [headerImage] out and the toolbar in.
     */
    open val scrollingView: ViewGroup?
        get() = null

    /**
     * Called when the header image shows again (scrolled back to the top).
     */
    open fun showHeaderImageCallback() {}

    /**
     * Called when the header image is scrolled out of sight.
     */
    open fun hideHeaderImageCallback() {}

    private var headerImageShown = true

    /**
     * The header stays fully shown below 200 px of scroll, fades over one toolbar height, then
     * is hidden behind an opaque toolbar; the callbacks run when it crosses either end.
     */
    private fun updateHeaderImage(scrollY: Int) {
        val image = headerImage ?: return
        val toolbarHeight = resources.getDimension(R.dimen.toolbar_height)
        val alpha = when {
            scrollY < 200 -> 1f
            scrollY < toolbarHeight + 200 -> (toolbarHeight + 200 - scrollY) / toolbarHeight
            else -> 0f
        }
        image.alpha = alpha
        baseActivity?.setToolbarTint(R.color.colorPrimary, 1f - alpha)
        if (alpha == 1f && !headerImageShown) {
            headerImageShown = true
            showHeaderImageCallback()
        } else if (alpha == 0f && headerImageShown) {
            headerImageShown = false
            hideHeaderImageCallback()
        }
    }

    /**
     * Hook called once the view exists and before [onViewModelInitialized], for subclasses to set
     * up their views; this base has no views of its own to set up.
     */
    open fun doBindings() {}

    /**
     * The screen view sent to the tracker each time the fragment resumes; null sends none.
     */
    open fun screenViewTrackData(): TrackData? = null

    override fun onResume() {
        super.onResume()
        screenViewTrackData()?.let { viewModel.trackScreenView(it) }
    }

    /**
     * Called once the view exists, to observe the view model; subclasses call super first.
     */
    open fun onViewModelInitialized() {
        viewModel.navigateEvent.observe(viewLifecycleOwner, EventObserver<Label> { label ->
            baseActivity?.navigateTo(label)
        })
        viewModel.generalError.observe(viewLifecycleOwner, defaultErrorHandler)
        formFieldIds?.let { ids -> (viewModel as? FormValidatorHolder)?.formValidator()?.addFields(ids) }
        viewModel.logoutEvent.observe(viewLifecycleOwner, EventObserver<Unit>(handleEvent = { handleAfterLogout() }))
        // A signed-in user without an MFA authenticator (UserManagerImpl's check) is asked to set one up.
        viewModel.userMFANotEnrolledEvent.observe(viewLifecycleOwner, EventObserver<Unit>(handleEvent = {
            startActivity(Intent(requireContext(), MfaLandingActivity::class.java))
        }))
        // Held by the fragment itself (screens that show their own offline state remove it): an offline link or
        // check shows the network-unavailable screen.
        viewModel.networkUnavailableEvent.observe(this, networkUnavailableObserver)
    }

    private val networkUnavailableObserver = EventObserver<Unit>(handleEvent = {
        startActivity(Intent(requireContext(), NetworkUnavailableActivity::class.java))
    })

    /** What a screen does once its view model has logged the user out (logoutEvent); here, nothing more. */
    open fun handleAfterLogout() = Unit

    /**
     * Ends the sign-in service's browser session (Auth0's web logout, for a user who signed in
     * through the web page), then runs [onDone], whether the browser answered or not: the app's own
     * session is already closed.
     */
    fun auth0Logout(onDone: () -> Unit) {
        val context = context ?: return onDone()
        com.auth0.android.provider.WebAuthProvider.logout(com.auth0.android.Auth0(context)).start(context,
            object : com.auth0.android.callback.Callback<Void?, com.auth0.android.authentication.AuthenticationException> {
                override fun onSuccess(result: Void?) = onDone()
                override fun onFailure(error: com.auth0.android.authentication.AuthenticationException) = onDone()
            })
    }

    private var formFieldIds: IntArray? = null

    /**
     * The views whose text the view model's form validator checks (by view id), when the view
     * model is a form (FormValidatorHolder); set before the view is created, they are added to the
     * validator when the view model is observed.
     */
    fun setFieldsForValidation(ids: IntArray, vararg moreIds: Int) {
        formFieldIds = ids + moreIds
    }

    fun setFieldsForValidation(id: Int, vararg moreIds: Int) {
        formFieldIds = intArrayOf(id) + moreIds
    }

    /**
     * Shows the default error dialog for an error value: a pending [TextContent] or
     * [ContentEvent], a [ResourceError], a [Throwable] or a plain text. A consumed event shows
     * nothing, so one error is shown once.
     */
    val defaultErrorHandler: Observer<Any?>
        @JvmName("defaultErrorHandler") get() = getDefaultErrorHandler()

    fun getDefaultErrorHandler(): Observer<Any?> = Observer { value -> showErrorValue(value) }

    private fun showErrorValue(value: Any?) {
        when (value) {
            is TextContent -> if (value.isPending) getContextForDialog { showDefaultErrorDialog(value.resolve(it)) }
            is ContentEvent<*> -> if (value.isPending) {
                value.consume()
                showErrorValue(value.content)
            }
            is ConsumableEvent -> if (value.isPending) {
                value.consume()
                showDefaultErrorDialog(null)
            }
            is ResourceError -> showDefaultErrorDialog(value.message)
            is Throwable -> showDefaultErrorDialog(value.message)
            is CharSequence -> showDefaultErrorDialog(value.toString())
        }
    }

    /**
     * Runs [block] with the context, only while the fragment is attached to an activity that is
     * not finishing, so a dialog is never shown on a window that is going away.
     */
    fun getContextForDialog(block: (Context) -> Unit) {
        val context = context ?: return
        if (isAdded && activity?.isFinishing == false) {
            block(context)
        }
    }

    /**
     * The "oops" dialog with [message] (or the generic error text) and an OK button.
     */
    fun showDefaultErrorDialog(message: String?) {
        getContextForDialog { context ->
            showDialog(
                title = context.getString(R.string.oops),
                message = message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.generic_error),
                positiveText = context.getString(R.string.ok)
            )
        }
    }

    /**
     * A message dialog; each button is shown when its text is given and runs its action on tap.
     */
    fun showDialog(
        title: CharSequence?,
        message: CharSequence?,
        @DrawableRes icon: Int = 0,
        positiveText: CharSequence? = null,
        onPositive: (() -> Unit)? = null,
        negativeText: CharSequence? = null,
        onNegative: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        showDialog(DialogConfig(icon, title, message, positiveText, negativeText, onPositive, onNegative, cancelable))
    }

    /** The same dialog named by its image and its primary / secondary buttons; [priority] orders queued dialogs. */
    fun showDialog(
        title: CharSequence?,
        message: CharSequence?,
        @DrawableRes imageResource: Int = 0,
        primaryButtonTitle: CharSequence? = null,
        primaryButtonListener: (() -> Unit)? = null,
        secondaryButtonTitle: CharSequence? = null,
        secondaryButtonListener: (() -> Unit)? = null,
        priority: sg.com.brilalor.spservices.widget.Priority
    ) = showDialog(title, message, imageResource, primaryButtonTitle, primaryButtonListener, secondaryButtonTitle, secondaryButtonListener)

    /** The same dialog with a styled body: [spannedMessage] (spans, links) is shown in place of [message]. */
    fun showDialog(
        title: CharSequence?,
        message: CharSequence?,
        @DrawableRes icon: Int = 0,
        positiveText: CharSequence?,
        onPositive: (() -> Unit)? = null,
        negativeText: CharSequence? = null,
        onNegative: (() -> Unit)? = null,
        spannedMessage: CharSequence
    ) = showDialog(title, spannedMessage, icon, positiveText, onPositive, negativeText, onNegative)

    fun showDialog(config: DialogConfig) {
        getContextForDialog { ConfigurableDialog(it, config).show() }
    }

    fun showListDialog(config: DialogConfig) = showDialog(config)

    /** A dialog with one button; with [isForeverChange] it stays until its button is tapped. */
    fun showDialog(
        title: CharSequence?,
        message: CharSequence?,
        @DrawableRes iconResId: Int,
        buttonText: CharSequence?,
        onClickListener: () -> Unit,
        isForeverChange: Boolean
    ) = showDialog(DialogConfig(iconResId, title, message, buttonText, null, onClickListener, null, !isForeverChange))

    /**
     * Shows [fragment] in this fragment's container, on the back stack unless [addToBackStack] is
     * false, sliding in as [transition] says.
     */
    fun navigateTo(fragment: Fragment, addToBackStack: Boolean = true, transition: ActivityTransition? = null) {
        if (!isAdded) return
        // A ViewPager2 page has no container (id 0): it navigates in its parent's place.
        if (id == 0) return (parentFragment as? BaseFragment)?.navigateTo(fragment, addToBackStack, transition) ?: Unit
        val transaction = parentFragmentManager.beginTransaction()
        if (transition == ActivityTransition.SLIDE_UP_DOWN) transaction.setCustomAnimations(R.anim.slide_up, 0, 0, R.anim.slide_down)
        transaction.replace(id, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        transaction.commit()
    }

    fun navigateToWithoutBackStack(fragment: Fragment, transition: ActivityTransition? = null) = navigateTo(fragment, false, transition)

    /** Shows [fragment] in the activity's content frame, sliding in as [transition] says, on the back stack. */
    fun navigateTo(fragment: Fragment, transition: ActivityTransition?) {
        baseActivity?.showFragmentWithTransition(fragment, type = transition)
    }

    /**
     * Goes back one step and takes this fragment out, also when it was not on the back stack.
     */
    fun popBackStackAndRemoveFragment() {
        if (!isAdded) return
        val manager = parentFragmentManager
        manager.popBackStack()
        manager.beginTransaction().remove(this).commit()
    }

    /**
     * Applies the toolbar [style] and [titleRes] of this screen to the hosting activity.
     */
    fun updateActionBarStyle(
        style: ActivityOverlayStyle = ActivityOverlayStyle.DEFAULT,
        @StringRes titleRes: Int = 0,
        contentColor: Int = 0
    ) {
        baseActivity?.applyStyle(style, titleRes, contentColor)
    }

    /**
     * Sends a click event through the view model's tracker.
     */
    fun trackClickEvent(category: String, label: String, vararg extras: Pair<String, String>) {
        viewModel.trackClickEvent(category, label, *extras)
    }

    /**
     * By default the activity handles the back press.
     */
    override fun onInterceptBackPress(): Boolean = false

    /**
     * Whether the fragment is attached and its view is alive.
     */
    fun isFragmentVisible(): Boolean = isAdded && view != null

    fun setTitle(@StringRes title: Int) {
        baseActivity?.setTitle(title)
    }

    /** The colour ([color], a colour resource) of the toolbar's title. */
    fun setTitleColor(@ColorRes color: Int) {
        baseActivity?.toolbar?.findViewById<TextView>(R.id.toolbarTitle)?.setTextColor(ContextCompat.getColor(requireContext(), color))
    }

    /** Keeps the window out of screenshots and the recent-apps preview (screens with card details). */
    fun addSecureFlag() {
        activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun removeSecureFlag() {
        activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Tells the user, once, that another app draws over this screen; after that [view] takes
     * touches again while it is covered.
     */
    fun showOverlayDialog(view: View) {
        if (viewModel.hasSeenOverlayDialog()) return
        viewModel.setHasSeenOverlayDialog()
        view.filterTouchesWhenObscured = false
        showDialog(
            title = getString(R.string.overlay_dialog_title),
            message = getString(R.string.overlay_dialog_message),
            positiveText = getString(R.string.ok)
        )
    }

    /**
     * Opens the app's store page (the configured play store url) in the store app or a browser.
     */
    fun goToPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.getPlayStoreUrl()))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showDefaultErrorDialog(null)
        }
    }

    /**
     * Asks the user to rate the app; [markShown] records that the prompt was shown. "Rate" opens the
     * store page, "not now" runs [negativeButtonListener].
     */
    fun displayAppReviewDialog(negativeButtonListener: () -> Unit, markShown: () -> Unit) {
        getContextForDialog { context ->
            markShown()
            showDialog(
                title = context.getString(R.string.app_review_title),
                message = context.getString(R.string.app_review_message),
                positiveText = context.getString(R.string.app_review_rate),
                onPositive = { goToPlayStore() },
                negativeText = context.getString(R.string.app_review_not_now),
                onNegative = negativeButtonListener
            )
        }
    }

    /**
     * Lets the toolbar overlay the top of the screen: transparent (at [startAlpha]) while the
     * content is at the top, turning opaque (up to [endAlpha]) over the first [offset] px of
     * scrolling, with [elevation] once fully opaque. [overlayAlpha] is the toolbar title's opacity
     * while the content is at the top.
     */
    fun createToolbarOverlayEffect(
        offset: Float = resources.getDimension(R.dimen.toolbar_height),
        elevation: Float = resources.displayMetrics.density * DEFAULT_TOOLBAR_ELEVATION_DP,
        startAlpha: Float = 0f,
        endAlpha: Float = 1f,
        overlayAlpha: Float = 1f
    ) {
        val activity = baseActivity ?: return
        fun update(scrollY: Int) {
            val progress = if (offset <= 0f) 1f else (scrollY / offset).coerceIn(0f, 1f)
            activity.setToolbarTint(R.color.colorPrimary, startAlpha + (endAlpha - startAlpha) * progress)
            activity.toolbar?.let { toolbar ->
                toolbar.elevation = if (progress >= 1f) elevation else 0f
                toolbar.getChildAt(0)?.alpha = overlayAlpha + (1f - overlayAlpha) * progress
            }
        }
        update(0)
        val scrolling = scrollingView ?: view?.let { findScrollingView(it) } ?: return
        if (scrolling is RecyclerView) {
            scrolling.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    update(recyclerView.computeVerticalScrollOffset())
                }
            })
        } else {
            scrolling.setOnScrollChangeListener { _, _, scrollY, _, _ -> update(scrollY) }
        }
    }

    /**
     * The overlay toolbar of a screen that shows its own large title: the toolbar gets [titleRes]
     * and stays transparent, title hidden, until the content scrolls under it.
     */
    fun createFakeToolbarOverlayEffect(@StringRes titleRes: Int) {
        setTitle(titleRes)
        createToolbarOverlayEffect(overlayAlpha = 0f)
    }

    private fun findScrollingView(root: View): ViewGroup? {
        if (root is RecyclerView || root is NestedScrollView || root is ScrollView) return root as ViewGroup
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                findScrollingView(root.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    companion object {
        private const val DEFAULT_TOOLBAR_ELEVATION_DP = 4f
    }

    fun setTitle(title: CharSequence) {
        baseActivity?.setTitle(title)
    }

    /**
     * Sets the icon and title of the empty-state placeholder (layout/layout_placeholder) inside [root].
     */
    fun initPlaceholder(root: View, @DrawableRes icon: Int, @StringRes title: Int) {
        root.findViewById<ImageView>(R.id.imageViewPlaceholderIcon)?.setImageResource(icon)
        root.findViewById<android.widget.TextView>(R.id.textViewPlaceholderTitle)?.setText(title)
    }
}
