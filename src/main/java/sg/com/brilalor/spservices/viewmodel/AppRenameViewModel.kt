/*
 * Declares a view model holding a campaign repository and a community repository, adding nothing
 * to BaseViewModel.
 */
package sg.com.brilalor.spservices.viewmodel

import app.repository.CommunityRepository
import greenup.CampaignRepository
import app.viewmodel.coroutines.ViewModelDependencies

class AppRenameViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val campaignRepository: CampaignRepository,
    private val communityRepository: CommunityRepository
) : BaseViewModel(vmInjectionWrapper)
