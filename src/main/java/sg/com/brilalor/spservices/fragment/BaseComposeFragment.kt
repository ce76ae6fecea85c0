/*
 * Hosts a Compose UI inside a Fragment. onCreateView builds a ComposeView and wraps the subclass's
 * ContainerContent in ProvideAppTheme, taking dark mode and font scale from the view model. No
 * layout resource is inflated, so the layout id is 0. Subclasses can read lifecycle events as
 * Compose state through observeAsSate. They can also fade a header while scrolling with
 * updateTransparentToolbar, which sets headerImageAlpha and the activity toolbar tint.
 */
package sg.com.brilalor.spservices.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.CreationExtras
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme
import ui.theme.ProvideAppTheme

/**
 * Base contract for compose Fragment. Controls content & provides toolbar helpers
 */
abstract class BaseComposeFragment: BaseFragment() {

    companion object {
        /**
         * Only the preview reads this flag; when it is false the preview stays light even in night
         * mode.
         */
        private const val ENABLE_DARK_MODE = true
    }

    override val containerLayoutId: Int = 0

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * This is a plain Float, not Compose state, so assigning it does not by itself cause
     * recomposition; updateTransparentToolbar keeps it between 0 and 1.
     */
    var headerImageAlpha = 1f

    /**
     * Actual Content of this Compose Fragment, UI will be inside this function
     */
    @Composable
    abstract fun ContainerContent()

    /**
     * Generic function to observe Fragment compose lifecycle and update state on events
     *
     * @receiver the [Lifecycle] instance to observe on @composable
     * @return Updated [Lifecycle.Event]
     */
    @Composable
    fun Lifecycle.observeAsSate(): State<Lifecycle.Event> {
        // Holds ON_ANY until the first real event arrives, and remember keeps the same state
        // object across recompositions.
        val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY)  }
        // Keyed on the receiver, so a different Lifecycle disposes the old observer and attaches a
        // new one.
        DisposableEffect(this) {
            val observer = LifecycleEventObserver { _, event ->
                state.value = event
            }
            this@observeAsSate.addObserver(observer)
            onDispose {
                this@observeAsSate.removeObserver(observer)
            }
        }
        return state
    }

    @Preview
    @Composable
    fun ContainerContentPreview() {
        val isDarkMode = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES && ENABLE_DARK_MODE
        ProvideAppTheme(darkTheme = isDarkMode) {
            ContainerContent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The font scale is read once when the view is built, while isDarkMode() is called inside
        // the content lambda and runs again on each recomposition of it.
        val fontSize = viewModel.fontSizeScale
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ProvideAppTheme(viewModel.isDarkMode(), fontSize) {
                ContainerContent()
            }
        }
        return composeView
    }

    fun updateTransparentToolbar(scrollState: ScrollState) {
        val toolbarHeight = resources.getDimension(R.dimen.toolbar_height)
        // Below 200 px of scroll the header is fully opaque, between 200 and toolbarHeight + 200
        // it fades linearly, and past that it is hidden and the toolbar tint goes solid. For
        // example, with a toolbar height of 100, a scroll of 250 gives (100 + 200 - 250) / 100 =
        // 0.5.
        if (scrollState.value < 200) {
            headerImageAlpha = 1f
            baseActivity?.setToolbarTint(R.color.colorPrimary, 0f)
            showHeaderImageCallback()
        } else if (scrollState.value < toolbarHeight + 200) {
            // The middle band calls neither header callback, so the header keeps whichever
            // visibility the last outer band set.
            headerImageAlpha = (toolbarHeight + 200 - scrollState.value) / toolbarHeight
            baseActivity?.setToolbarTint(R.color.colorPrimary, 0f)
        } else {
            headerImageAlpha = 0f
            baseActivity?.setToolbarTint(R.color.colorPrimary, 1f)
            hideHeaderImageCallback()
        }
    }
}
