/*
 * Shows a list of premises the user owns and lets them pick one to return to the caller. The
 * activity-scoped view model supplies the premises, and ContainerContent turns each owned one into
 * a two-line address row. Tapping a row passes the premise to the listener and pops this fragment
 * off the back stack. onStart sets a close icon on the toolbar and clears the title, and onStop
 * disables the up button again. onDetach tells the listener the selector has closed.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.premise.PremiseListItem
import extensions.secureWindow
import app.premise.PremiseFullAddressModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.PremiseFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.buildScreenView
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel
import ui.theme.LocalSpColors
import app.util.AddressFormatter
import util.splitAddressLines

/**
 * The initial selection is copied into a mutable field so that refreshUtilityAccounts can replace
 * it later.
 */
class PremiseMeterReadingFragment(
    private val listener: PremiseFragment.InteractionListener,
    selectedPremise: PremiseResponseModel?,
) : Hilt_PremiseMeterReadingFragment() {

  /**
   * activityViewModels shares one MeterReadingViewModel with the host activity and its other
   * fragments.
   */
  override val viewModel: MeterReadingViewModel by activityViewModels()
  private var selectedPremise: PremiseResponseModel? = selectedPremise

  @Composable
  override fun ContainerContent() {
    val premises =
        viewModel.premises.observeAsState().value.orEmpty().filter {
          // Comparing with true keeps a premise only when the owner flag is explicitly true, so
          // null details or a null flag drop it.
          it.sharedResourceDetails?.owner == true
        }
    // An explicit selection wins; otherwise the view model picks a default from the already
    // filtered list.
    val activePremise = selectedPremise ?: viewModel.selectDefaultPremise(premises)
    val model = premises.map {
      // If the formatted address splits into two lines, they fill part one and part two; one line
      // leaves part two empty, and lines after the second are not shown.
      val addressLines = splitAddressLines(AddressFormatter.formatFullAddress(it.addressDetails))
      PremiseFullAddressModel(
          id = it.id ?: "",
          addressPartOne = addressLines.getOrNull(ZERO_INDEX) ?: "",
          addressPartTwo = addressLines.getOrNull(ONE_INDEX) ?: "",
          active = it.active ?: false,
          isSelected = it.id == activePremise?.id,
      ) { listener.onPremiseSelected(it); baseActivity?.supportFragmentManager?.popBackStack() }
    }
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .wrapContentHeight(Alignment.Top)
                .background(LocalSpColors.current.background)) {
      RenderPremisesSelectionItems(model)
    }
  }

  /**
   * Render the premises list model.
   *
   * @param premisesList list model.
   */
  @Composable
  private fun RenderPremisesSelectionItems(premisesList: List<PremiseFullAddressModel>) {
    // With no owned premises nothing is drawn, so the column stays empty.
    if (premisesList.isNotEmpty()) {
      LazyColumn(
          modifier =
              Modifier.fillMaxWidth()
                  .wrapContentHeight(Alignment.Top)
                  .background(LocalSpColors.current.surface)
                  .nestedScroll(rememberNestedScrollInteropConnection())) {
        val lastIndex = premisesList.size - 1
        itemsIndexed(premisesList) { index, model ->
          PremiseListItem(model = model)
          // Divider between items, none after the last one
          if (index in 0 until lastIndex) {
            Divider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = LocalSpColors.current.divider)
          }
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The home indicator becomes a close icon, and the title text and compound drawables are
    // cleared.
    baseActivity?.let {
      val toolbar = it
      toolbar.supportActionBar?.let {
        it.setDisplayHomeAsUpEnabled(true)
        it.setHomeAsUpIndicator(R.drawable.cross_back_toolbar)
      }
      toolbar.title = ""
      toolbar.setTitleDrawables(0, 0, 0, 0)
    }
  }

  override fun onStop() {
    // Only the up button is turned off here, while the indicator and title set in onStart are left
    // as they are.
    baseActivity?.let { it.supportActionBar?.setDisplayHomeAsUpEnabled(false) }
    super.onStop()
  }

  override fun onDestroyView() {
    baseActivity?.secureWindow()
    super.onDestroyView()
  }

  override fun onDetach() {
    // The listener is told before the fragment detaches.
    listener.onPremiseSelectorPopped()
    super.onDetach()
  }

  companion object {
    const val TAG = "PremiseSmrdFragment"

    private const val ZERO_INDEX = 0
    private const val ONE_INDEX = 1

    /**
     * Create a new instance of the [PremiseMeterReadingFragment], provides the interaction
     * listener.
     *
     * @param listener communication listener.
     * @return the created [PremiseMeterReadingFragment] instance.
     */
    fun newInstance(
        listener: PremiseFragment.InteractionListener,
        model: PremiseResponseModel?,
    ): PremiseMeterReadingFragment {
      return PremiseMeterReadingFragment(listener, model)
    }
  }

  fun refreshUtilityAccounts(selectedPremise: PremiseResponseModel?) {
    // This plain field is not Compose state, so the new value is read only on the next
    // recomposition, such as one driven by the premises LiveData.
    this.selectedPremise = selectedPremise
    viewModel.fetchUtilityAccounts()
  }

  override fun screenViewTrackData(): TrackData =
      buildScreenView("Select Premise Screen", "Home")
}
