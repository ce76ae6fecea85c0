package app.payment.async

import app.payment2.NonRecurringAccountsRepository
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.payment.ManageCardViewModel

/**
 * Coroutine for @see [ManageCardViewModel.getNonRecurringAccounts]; fills the card options or the recurring accounts
 * depending on the feature toggles.
 */
suspend fun getNonRecurringAccounts( viewModel: ManageCardViewModel, utilityAccountInfoModel: UtilityAccountInfoModel?) {

        // Owner premises lead to cardOptions; the other two paths write recurringAccounts instead.
        if (viewModel.featureToggleManager.isUtilitiesRecurringSetupEnabled()) {
            if (viewModel.featureToggleManager.isRecurringEligibilityCheckEnabled()) {
                // Nothing is fetched and cardOptions stays unchanged when the model is null or has
                // no active owner premises.
                utilityAccountInfoModel?.activeOwnerPremises?.let{
                    if (it.isNotEmpty()) {
                        viewModel.handleErrorAndEmptyBody(
                            viewModel.cardActionProcessor.getEligibleAccounts(utilityAccountInfoModel),
                            {
                                // On failure the card options are cleared to null.
                                viewModel.cardOptions = null
                            })
                        .collect { result ->
                            viewModel.cardOptions = result.displayAccounts
                        }
                    }
                }
            }  else {
                viewModel.handleErrorAndEmptyBody(
                    viewModel.cardRetrievalHelper.getEligibleAccounts(utilityAccountInfoModel)
                  )
                  .collect {
                        viewModel.recurringAccounts = it.recurringAccounts
                    }

            }
        } else {
            // With the utilities recurring set-up off, the accounts come from NonRecurringAccountsRepository.
            viewModel.handleErrorAndEmptyBody(
                NonRecurringAccountsRepository(viewModel.paymentProvider).accountNumbers(utilityAccountInfoModel)
            )
                .collect {

                    viewModel.recurringAccounts = it
                }
        }

}
