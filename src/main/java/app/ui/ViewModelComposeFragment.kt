/*
 * Base fragment whose view is a ComposeView that renders the subclass's renderContent inside the
 * app theme. Dark mode and font scale come from a BaseViewModel.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.m_2
import androidx.fragment.app.viewModels
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import ui.theme.ProvideAppTheme

abstract class ViewModelComposeFragment : m_2() {

    /**
     * The lambda makes this fragment the view model's store owner, so the model lives as long as
     * the fragment.
     */
    private val viewModel: BaseViewModel by viewModels { this }

    @Composable
    abstract fun renderContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The theme reads isDarkMode and fontSizeScale from the view model at each
                // composition.
                ProvideAppTheme(
                    darkTheme = viewModel.isDarkMode,
                    fontSizeScale = viewModel.fontSizeScale
                ) {
                    renderContent()
                }
            }
        }
    }
}
