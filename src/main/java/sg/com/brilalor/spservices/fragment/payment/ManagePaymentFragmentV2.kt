/*
 * Shows the saved payment cards, with an optional scam alert, a promotions carousel and a GIRO
 * section, after making sure the user is logged in. On first composition the screen either
 * refreshes data through the view model or launches the main activity for login and waits for its
 * result. Results come back through LiveData that the composable observes, and nothing is drawn
 * until the card list is non-empty. Card taps go to the view model, which emits navigation events
 * that onViewModelInitialized turns into fragment transitions. While cards are shown, each resume
 * of the screen fetches the cards again.
 */
package sg.com.brilalor.spservices.fragment.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.CreationExtras
import app.creditcard.renderCreditCard
import app.creditcard.renderGiro
import app.creditcard.renderScamAlert
import app.banner.CarouselBannerAutoSlidingCompose
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.checkout.ManageGiroCardModel
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.fragment.AddCardFragment
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel
import app.ui.components.ItemText
import ui.theme.AppTheme
import androidx.compose.foundation.layout.Spacer

/**
 * Hilt entry point whose base class supplies the container composable, baseActivity, navigation
 * helpers and the setTitle call used below.
 */
@AndroidEntryPoint
class ManagePaymentFragmentV2 : Hilt_ManagePaymentFragmentV2() {

    /**
     * Scoped to the host activity, so this fragment shares one ManagePaymentViewModel instance
     * with any other fragment of the same activity that asks for it this way.
     */
    override val viewModel: ManagePaymentViewModel by activityViewModels()

    @Composable
    private fun ContainerPreview() {
        // Forwards straight to the base class preview and adds nothing of its own.
        super.ContainerContentPreview()
    }

    /**
     * Starts two independent loads, the scam alert for this key and the card list; their results
     * reach the UI only through textCreative and cards, observed in ContainerContent.
     */
    private fun refreshFragment() {
        viewModel.checkScamAlert("payment_method_announcement")
        viewModel.fetchCreditCards()
    }

    @Composable
    override fun ContainerContent() {
        // Registered during composition so it survives recomposition; an OK result loads the data,
        // while any other result, such as the user backing out of login, closes the host activity
        // instead of leaving an empty screen.
        val loginLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshFragment()
            } else {
                baseActivity?.finish()
            }
        }

        // Keyed on the login state read at composition time, so the block runs once and runs again
        // only if a later recomposition sees a different value.
        LaunchedEffect(viewModel.isLoggedIn()) {
            if (viewModel.isLoggedIn()) {
                refreshFragment()
            } else {
                val intent = Intent()
                // The target activity is named by a string from ScreenRoutes rather than by a
                // class reference; the two boolean extras below are read by that activity, not
                // here.
                intent.setClassName(requireContext(), ScreenRoutes.MAIN_ACTIVITY)
                intent.putExtra(
                    "sg.com.brilalor.spservices.UnauthorizedRedirect",
                    false
                )
                intent.putExtra(
                    "sg.com.brilalor.spservices.SkipLoginCheck",
                    true
                )
                loginLauncher.launch(intent)
            }
        }

        // Each of these is null until its LiveData first emits a value.
        val scamNotice by viewModel.textCreative.observeAsState()
        val spOppPlacement by viewModel.placementData.observeAsState()
        val creditCards by viewModel.cards.observeAsState()
        // With a null or empty card list the whole screen stays blank, and the resume observer
        // below is not installed either.
        if (!creditCards.isNullOrEmpty()) {
            val lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
            // Called inside the branch, so the observer joins the composition only once cards
            // exist and is removed if the list later becomes empty.
            observeAsSate(lifecycle)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.activity_vertical_margin))
                )
                // The alert is drawn only when the creative has content; a tapped URL is wrapped
                // in an Intent and its data handed to the activity's deep link handling, and
                // nothing happens if baseActivity is null.
                scamNotice?.content?.let { creative ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = dimensionResource(R.dimen.activity_horizontal_margin),
                                end = dimensionResource(R.dimen.activity_horizontal_margin),
                            )
                    ) {
                        renderScamAlert(
                            creative,
                            onClick = { url ->
                                baseActivity?.let { activity ->
                                    val intent = Intent()
                                    intent.data = Uri.parse(url)
                                    activity.handleDeeplink(intent.data)
                                }
                            },
                        )
                    }
                }
                // The carousel is skipped for a null or empty list; the slide number indexes
                // straight into content, so page 2 reports content[2] at position 2 for both
                // impressions and clicks.
                spOppPlacement?.content?.takeIf { creativeList -> creativeList.isNotEmpty() }
                    ?.let { content ->
                        CarouselBannerAutoSlidingCompose(
                            items = content,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    start = dimensionResource(R.dimen.activity_horizontal_margin),
                                    top = dimensionResource(R.dimen.vertical_spacing_medium),
                                    end = dimensionResource(R.dimen.activity_horizontal_margin),
                                    bottom = dimensionResource(R.dimen.vertical_spacing_small),
                                ),
                            onPageChanged = { slideNumber ->
                                viewModel.trackCreativeImpression(
                                    "Payment Method - Promotions",
                                    content[slideNumber],
                                    slideNumber,
                                )
                            },
                            onItemClicked = { intent: Intent, _: String, slideNumber: Int ->
                                baseActivity?.let { activity ->
                                    activity.handleDeeplink(intent.data)
                                }
                                viewModel.trackCreativeClick(
                                    "Payment Method - Promotions",
                                    content[slideNumber],
                                    slideNumber,
                                )
                            },
                        )
                    }

                // This one flag decides the header, the dividers between cards, the wording of the
                // add-card label and whether the GIRO section appears.
                val isGiroEnabled = viewModel.vmInjectionWrapper.featureToggleManager.isGiroEnabled()
                if (isGiroEnabled){
                    ItemText(
                        stringResource(id = R.string.payment_header),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = dimensionResource(R.dimen.activity_horizontal_margin),
                                top = dimensionResource(R.dimen.activity_vertical_margin),
                                end = dimensionResource(R.dimen.activity_horizontal_margin),
                            ),
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.h5,
                    )
                }
                // Each card gets its list index; the callback's position goes to selectCard, and
                // the resulting cardSelected event drives navigation.
                creditCards
                    ?.takeIf { creditCards -> creditCards.isNotEmpty() }
                    ?.forEachIndexed { index, item ->
                        renderCreditCard(item, index, showDivider = isGiroEnabled) { position ->
                            viewModel.selectCard(position)
                        }
                    }
                var content = creditCards
                // The add-card hint shows while fewer than three cards exist or an add-card entry is listed
                val hasAddCardOption = content?.let { list -> list.size < 3 || list.any { it.cardScheme == "ADD_CARD" } } ?: false
                // For example, two cards show the label, three ordinary cards hide it, and three
                // cards with one ADD_CARD entry show it again.
                if (content != null && hasAddCardOption) {
                    ItemText(
                        stringResource(if (isGiroEnabled) R.string.add_card else R.string.payment_add_another_card),
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(
                                start = dimensionResource(R.dimen.activity_horizontal_margin),
                                top = dimensionResource(R.dimen.activity_vertical_margin),
                                end = dimensionResource(R.dimen.activity_horizontal_margin),
                            ),
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.body2,
                    )
                }
                if (isGiroEnabled){
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.vertical_margin_large)),
                        color = AppTheme.colors.divider,
                    )
                    // isComingSoon comes from isGiroAvailable, and tapping the GIRO entry opens
                    // the introduction route through the base activity.
                    renderGiro(
                        ManageGiroCardModel(isComingSoon = viewModel.isGiroAvailable()), listener = {
                            baseActivity?.navigateTo(Label(ScreenRoutes.INTRODUCTION_ACTIVITY))
                        })
                }
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.activity_vertical_margin))
                )
            }
        }
    }

    /** While the cards are listed, each return to the screen (after adding or removing one) reads them again. */
    @Composable
    private fun observeAsSate(lifecycle: Lifecycle) {
        // Keyed on the lifecycle so exactly one observer is attached; onDispose detaches it when
        // this leaves composition or the lifecycle changes, which stops stale observers from
        // stacking up.
        DisposableEffect(lifecycle) {
            // A new observer is brought up to the current lifecycle state, so if the screen is
            // already resumed it gets ON_RESUME at once and another fetch follows the first
            // display of cards.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) viewModel.fetchCreditCards(true)
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup so the title set here is not replaced by it.
        setTitle(R.string.payment_manage_title)
    }

    /**
     * Both events are observed with the view's lifecycle, so the subscriptions end when the view
     * is destroyed and new ones are made when it is recreated.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The add-card event carries no data and always opens a fresh AddCardFragment.
        viewModel.addCard.observe(viewLifecycleOwner, EventObserver {
            navigateTo(
                AddCardFragment.newInstance(),
                ActivityTransition.SLIDE_LEFT_RIGHT
            )
        })
        // The selected CreditCard travels in the event and is handed to the detail fragment's
        // factory.
        viewModel.cardSelected.observe(viewLifecycleOwner, EventObserver { card: CreditCard ->
            navigateTo(
                ManageCardFragmentV2.newInstance(card),
                ActivityTransition.SLIDE_LEFT_RIGHT
            )
        })
    }

    /**
     * View models owned by this fragment get no creation extras, such as the fragment's arguments;
     * viewModel above is owned by the activity, so its extras come from the activity instead.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    companion object {
        /**
         * Takes no arguments and sets no argument bundle, so everything the screen shows comes
         * from the shared view model.
         */
        fun newInstance(): ManagePaymentFragmentV2 {
            return ManagePaymentFragmentV2()
        }
    }
}
