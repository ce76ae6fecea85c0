/*
 * Shows a Compose screen for choosing a PPMS top-up amount between MIN_TOPUP_AMOUNT and
 * MAX_TOPUP_AMOUNT, with a scrolling content column above a footer pinned to the bottom. The
 * amount picker writes its chosen value into the view model's selectedTopupType LiveData, which
 * the screen observes and passes back to the picker. The raw typed text is held separately in
 * local Compose state. The Next button is enabled only when isNumberInRange accepts that text for
 * the bounds, and its click passes the text as an Int to PpmsTopupVerifyFragment. After the view
 * is created, the hosting activity gets a transparent overlay style.
 */
package sg.com.brilalor.spservices.fragment.ppms

import app.topup.AmountPicker
import app.topup.isNumberInRange
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.ItemText
import app.ui.components.Button
import app.ui.components.ItemCard
import keyboard.keyboardAsState
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.viewmodel.ppms.PpmsTopupViewModel
import resource.toAnnotated
import app.util.toSpannedHtml
import ui.theme.LocalAppColors
import extensions.setOverlayStyle
import ui.theme.getColors
import ui.theme.getDimensions
import ui.theme.getTypography

/**
 * Fragment for providing PPMS top up details.
 */
class PpmsTopupFragment : Hilt_PpmsTopupFragment() {

    companion object {
        const val TAG = "PpmsTopupFragment"
        /**
         * These bounds feed three places at once: the picker limits, the formatted description
         * text and the Next button's range check. Changing them here keeps all three consistent.
         */
        private const val MIN_TOPUP_AMOUNT = 10
        private const val MAX_TOPUP_AMOUNT = 250
        /**
         * Creates a new instance of [PpmsTopupFragment].
         */
        fun newInstance() = PpmsTopupFragment()
    }

    /**
     * The viewModels() delegate scopes the view model to this fragment, so the selected amount
     * lives as long as the fragment's view model store.
     */
    override val viewModel: PpmsTopupViewModel by viewModels()

    @Composable
    override fun ContainerContent() {
        // observeAsState yields null until the LiveData holds a value, and that null is passed
        // straight to the picker as its amount.
        val selectedTopupAmount by viewModel.selectedTopupType.observeAsState()
        // Plain remember keeps the typed text across recompositions but not across configuration
        // changes. It starts as the minimum, "10", so the button check sees the lower bound before
        // any input.
        var currentAmountState by androidx.compose.runtime.remember {
            mutableStateOf(
                TextFieldValue(MIN_TOPUP_AMOUNT.toString())
            )
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
        ) {
            val (contentRef, _, footerRef) = createRefs()

            val scrollState = rememberScrollState()
            val imeState = keyboardAsState()

            // Keep the bottom of the form visible while the keyboard is shown
            androidx.compose.runtime.LaunchedEffect(imeState.value) {
                // The effect restarts whenever keyboard visibility flips, but it only scrolls when
                // the keyboard opens. maxValue is read at that moment, so the column jumps to its
                // current end.
                if (imeState.value) {
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }

            Column(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // Linking the content bottom to the footer top, with fillToConstraints
                        // height, makes the column occupy only the space above the button and
                        // scroll within it.
                        bottom.linkTo(footerRef.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(R.drawable.ppms_spotlight),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                    contentScale = ContentScale.FillWidth
                )

                ItemText(
                    text = stringResource(R.string.topup_description_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.activity_vertical_margin),
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        ),
                    color = getColors().text,
                    fontSize = getTypography().title.fontSize,
                    style = getTypography().title
                )

                // getString fills the min and max into the body resource first. The result is then
                // parsed as HTML and converted to an annotated string, so markup in the resource
                // renders as styling.
                ItemText(
                    text = getString(
                        R.string.topup_description_body,
                        MIN_TOPUP_AMOUNT,
                        MAX_TOPUP_AMOUNT
                    ).toSpannedHtml().toAnnotated(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.space),
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        ),
                    color = getColors().text,
                    style = getTypography().body
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.vertical_spacing_small)))

                ItemText(
                    text = stringResource(R.string.select_amount),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.activity_vertical_margin),
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        ),
                    color = getColors().text,
                    style = getTypography().body
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.vertical_spacing_small)))

                // The picker reports two things. onAmountChange carries the selected value for the
                // view model, and onTextChange carries the raw field text that drives the button.
                AmountPicker(
                    amount = selectedTopupAmount,
                    minValue = MIN_TOPUP_AMOUNT,
                    maxValue = MAX_TOPUP_AMOUNT,
                    onAmountChange = { type ->
                        if (type != viewModel.selectedTopupType.value) {
                            viewModel.selectedTopupType.value = type
                        }
                    },
                    onTextChange = { currentAmountState = it }
                )

                // The trailing spacer leaves empty room at the end of the scroll, so the last
                // content is not flush against the footer.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_size_h48)))
            }

            // The footer is constrained only at the bottom and sides. Its height comes from the
            // button and padding, and the content column sizes itself around it.
            ItemCard(
                modifier = Modifier
                    .background(getColors().surface)
                    .constrainAs(footerRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                shape = RoundedCornerShape(0),
                elevation = getDimensions().elevation
            ) {
                // The click handler converts with toInt without its own check. It relies on the
                // button being enabled only after isNumberInRange accepted the same text.
                Button(
                    text = stringResource(R.string.ps_button_next),
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.activity_horizontal_margin))
                        .height(dimensionResource(R.dimen.bottom_button_height))
                        .fillMaxWidth(),
                    enabled = currentAmountState.text.isNumberInRange(MIN_TOPUP_AMOUNT, MAX_TOPUP_AMOUNT),
                    onClick = {
                        navigateTo(
                            PpmsTopupVerifyFragment.newInstance(
                                currentAmountState.text.toInt()
                            )
                        )
                    },
                )
            }
        }
    }

    /**
     * The getter returns the superclass extras unchanged, so view model creation uses the default
     * extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips setting the style when baseActivity is null. The call runs after
        // super.onViewCreated, so the base setup happens first.
        baseActivity?.setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)
    }
}
