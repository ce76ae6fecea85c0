/*
 * Subclasses implement only Content; onCreateView wraps it in ProvideAppTheme inside a new
 * ComposeView, so every dialog draws themed.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import ui.theme.ProvideAppTheme

/**
 * Base dialog that renders its Compose [Content] inside the app theme.
 */
abstract class ComposeBaseDialog : DialogFragment() {

    @Composable
    abstract fun Content()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Built from requireContext(), which is set while the fragment is attached.
            setContent { ProvideAppTheme { Content() } }
        }
}
