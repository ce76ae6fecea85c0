/*
 * Shows a screen in Compose where the user types a mobile number and ticks a policy checkbox
 * before submitting. The logo, policy text, button label and title all come from the view model's
 * enterMobileLiveData. The typed text and the checkbox state live in local Compose state, and the
 * text is overwritten whenever the model's mobile value changes. When the screen starts, the
 * keyboard is hidden and the view model state is cleared. After the view model is ready, each
 * emission also updates the screen title. Subclasses supply the concrete view model and may
 * override updateTitle.
 */
package sg.com.brilalor.spservices.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.CreationExtras
import sg.com.brilalor.spservices.R
import app.viewmodel.coroutines.EnterMobileViewModelBase
import app.ui.components.CtaButton
import app.ui.components.CheckableItem
import app.ui.components.phoneNumberField
import app.util.matchesRegex
import ui.theme.AppTheme

abstract class BaseEnterMobileFragment : BaseComposeFragment() {

    abstract override val viewModel: EnterMobileViewModelBase

    /**
     * Returns empty extras, so the view model is created without the default creation extras this
     * fragment would otherwise provide.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    @Composable
    override fun ContainerContent() {

        // This is null until the live data first emits, so every read below uses a safe call or a
        // default; for example, the button label is empty until then.
        val model by viewModel.enterMobileLiveData.observeAsState()

        var phoneState by remember { mutableStateOf(TextFieldValue()) }
        var checked by remember { mutableStateOf(false) }

        // Keyed on the mobile value, so the first emission and every later change replace the
        // field text, discarding whatever was typed. A null mobile leaves the field empty.
        LaunchedEffect(model?.mobile) {
            phoneState = TextFieldValue(model?.mobile.orEmpty())
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(
                    bottom = dimensionResource(R.dimen.activity_vertical_margin)
                )
        ) {
            // The scroll column fills the space above the bottom button, and the button stays
            // pinned to the bottom.
            val (scrollColumn, viewBottomSection) = createRefs()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .constrainAs(scrollColumn) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(viewBottomSection.top)
                        // Sizes the column to exactly the height between the top and the button,
                        // so long content scrolls inside it instead of pushing the button off
                        // screen.
                        height = Dimension.fillToConstraints
                    }
                    .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin))
            ) {
                // The logo row is only shown when the model carries a logo drawable resource id.
                model?.logo?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.vertical_margin_extra_large)),
                        horizontalArrangement = Arrangement.Center
                    ) {

                        Image(
                            painter = painterResource(id = it),
                            contentDescription = "",
                            modifier = Modifier
                        )
                    }
                }

                // The field is controlled, so text changes only when onValueChange writes it back
                // to phoneState.
                phoneNumberField(
                    value = phoneState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.activity_horizontal_margin),
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        ),
                    onValueChange = {
                        phoneState = it
                    }
                )

                // The checkbox result is kept in checked, which gates the button below. The policy
                // text may be null before the model arrives.
                CheckableItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.vertical_spacing_medium),
                            start = dimensionResource(R.dimen.space),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        ),
                    text = model?.policy,
                    onCheckedChanged = {
                        checked = it
                    }
                ) {}
            }

            // The button is enabled only for eight digits starting with 8 or 9 with the box
            // ticked. For example, "81234567" passes, while "71234567" or "8123456" fails.
            CtaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(viewBottomSection) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                text = model?.cta.orEmpty(),
                enabled = phoneState.text.matchesRegex("^([89])([0-9]){7}$") && checked
            ) {
                // The keyboard is hidden before the typed text is submitted.
                baseActivity?.hideKeyboardFromFocus()
                viewModel.submitMobile(phoneState.text)
            }
        }

    }

    override fun onStart() {
        super.onStart()

        baseActivity?.hideKeyboardFromFocus()
        // Runs on every start, so returning to this screen clears the view model state.
        viewModel.clearState()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Observing through viewLifecycleOwner removes the observer when the view is destroyed.
        // The title changes with each emitted model.
        viewModel.enterMobileLiveData.observe(viewLifecycleOwner) { model ->
            updateTitle(model.title)
        }
    }

    /**
     * Open so that subclasses can change how the title resource id is applied; by default it is
     * passed straight to setTitle.
     */
    open fun updateTitle(title: Int) {
        setTitle(title)
    }
}
