/*
 * Shows a bottom sheet whose view is a ComposeView drawing the subclass's ContainerContent, and
 * each subclass also supplies the view model.
 */
package sg.com.brilalor.spservices.fragment.premise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * A premise selector shown as a bottom sheet whose content is drawn with Compose
 * ([ContainerContent]).
 */
abstract class BasePremiseSelectionFragment : BottomSheetDialogFragment() {

    abstract val viewModel: BaseViewModel

    @Composable
    abstract fun ContainerContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ContainerContent() }
        }
}
