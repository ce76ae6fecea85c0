/*
 * Shows a recovery code passed in through the fragment arguments, lets the user copy it to the
 * clipboard, and leaves the screen through a Done button. newInstance packs the code and a
 * navigate-back flag into the arguments. onViewCreated copies the code into a field that the
 * composable content reads, and handleNavigate reads the flag when Done is tapped. The flag
 * chooses between finishing the host activity with RESULT_OK and navigating to the main activity
 * route. The copy label is held in saveable Compose state and switches to the copied text after a
 * successful copy.
 */
package sg.com.brilalor.spservices.fragment.mfa

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.activityViewModels
import app.util.ClipboardUtils
import app.ui.components.Button
import app.ui.components.ItemText
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import ui.theme.AppTheme

class RecoveryCodeFragment : Hilt_RecoveryCodeFragment() {

    // region Members
    override val viewModel: BaseViewModel by activityViewModels()
    /**
     * Stays empty until onViewCreated reads the argument. The composable reads this plain field
     * rather than Compose state, so assigning it later does not by itself trigger recomposition.
     */
    var recoveryCode: String = ""
    // endregion

    // region Methods
    companion object {
        private const val ARG_RECOVERY_CODE = "arg_recovery_code"
        /**
         * Puts both values into the fragment arguments rather than fields, so the framework
         * restores them when it recreates the fragment.
         */
        fun newInstance(recoveryCode: String, navigateBack: Boolean) = RecoveryCodeFragment().apply {
            arguments = Bundle().apply {
                putBoolean("sg.com.brilalor.spservices.NavigateBack", navigateBack)
                putString(ARG_RECOVERY_CODE, recoveryCode)            }
        }
    }

    private fun handleNavigate() {
        // getBoolean yields false when the key is absent, and null arguments compare unequal to
        // true, so both cases take the main-activity branch.
        if (arguments?.getBoolean("sg.com.brilalor.spservices.NavigateBack") == true) {
            // Reports success to the caller before finishing, so the caller sees RESULT_OK rather
            // than a cancel.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            // The first argument is a bitwise OR of flags, which evaluates to 12.
            val bundleData = BundleData(0 or 4 or 8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
            baseActivity?.navigateTo(Label(ScreenRoutes.MAIN_ACTIVITY, bundleData))
        }
    }
    // endregion

    // region Lifecycle Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to an empty string, which is then shown and copied as
        // empty text.
        recoveryCode = arguments?.getString(ARG_RECOVERY_CODE) ?: ""
        // Hides the up arrow, so the action bar gives no way back from this screen.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setTitle(R.string.action_biometric_setup)
    }

    /**
     * Returns true on every call, with no condition, to the base fragment's back-press hook.
     */
    override fun onInterceptBackPress() = true
    // endregion

    // region Components
    @Composable
    private fun ContainerPreview() {
        // Delegates the preview to ContainerContentPreview instead of rendering ContainerContent.
        ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.lightBackground)
                .padding(
                    start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                    top = dimensionResource(id = R.dimen.vertical_margin_large),
                    end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val copyLink = stringResource(id = R.string.copy_link)
            val copiedLink = stringResource(id = R.string.copied)
            // Starts as the copy label. rememberSaveable keeps the current label across
            // configuration changes, so a copied state survives a rotation.
            var copyText by rememberSaveable { mutableStateOf(copyLink) }
            val codeLabel = stringResource(id = R.string.recovery_code_label)
            ItemText(
                text = codeLabel,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.h6
            )
            // A fixed-height bordered row that lays out the code, a separator and the copy action
            // side by side.
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.vertical_margin_large))
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.edit_text_height))
                    .border(
                        width = dimensionResource(id = R.dimen.dimen_size_h1),
                        color = AppTheme.colors.primary,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_bg_default))
                    )
            ) {
                val (textView, viewLine, textViewCopy) = createRefs()

                // fillToConstraints makes the width come from the start and end links, so the code
                // takes all the space to the left of the separator.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(textView) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(viewLine.start)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .background(AppTheme.colors.surface),
                    contentAlignment = Alignment.Center
                ) {
                    ItemText(
                        text = recoveryCode,
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight()
                            .padding(
                                start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                                end = dimensionResource(id = R.dimen.space)
                            ),
                        style = MaterialTheme.typography.h6
                    )
                }

                // Vertical line separating the code from the copy action
                Spacer(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.dimen_size_h1))
                        .fillMaxHeight()
                        .background(AppTheme.colors.primary)
                        .constrainAs(viewLine) {
                            // Only the end is linked, so horizontally the separator sits just
                            // before the copy action. fillMaxHeight makes it span the row.
                            end.linkTo(textViewCopy.start)
                        }
                )

                // Anchored to the parent's end and centred vertically; its width sets where the
                // separator and the code box end.
                ItemText(
                    text = copyText,
                    color = AppTheme.colors.primary,
                    modifier = Modifier
                        .constrainAs(textViewCopy) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin_medium))
                        .clickable {
                            // When the fragment has no context, the tap does nothing and the label
                            // is left unchanged.
                            context?.let { nonNullContext ->
                                val clipboardHasCopied = ClipboardUtils.copyToClipboard(nonNullContext, recoveryCode, null)
                                copyText = when (clipboardHasCopied) {
                                    true -> copiedLink
                                    else -> copyLink
                                }
                            }
                        },
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // Done is the only control here that calls handleNavigate, so every exit this screen
            // triggers goes through the navigate-back flag.
            Button(
                text = stringResource(id = R.string.action_done),
                onClick = { handleNavigate() },
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.vertical_margin_large))
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.bottom_button_height)))
        }
    }
    // endregion
}
