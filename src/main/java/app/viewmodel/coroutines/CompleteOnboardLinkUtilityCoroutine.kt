/*
 * Claims "ACTIVITY" points for communityLinkUrl. A success with data tracks linkAccountResult, a
 * success with no data sets the default general error, and an error goes through handleError
 * first.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.injection.setDefaultTextContent
import app.domain.AnalyticsTracker
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.GreenUpOnboardLinkAccountViewModel

         internal  suspend     fun GreenUpOnboardLinkAccountViewModel.completeLinkUtility(){
        

  when (val result = communityProvider.claimPoints(communityLinkUrl, "ACTIVITY")) {
    is ResourceV2.Success -> {
      result.data?.let { claimables -> AnalyticsTracker.track(linkAccountResult) }
        ?: _generalError.setDefaultTextContent()
    }
    is ResourceV2.Error -> {
      // Only when handleError returns false is the error's own message shown as the general error.
      if (!handleError(result.error)) {
        _generalError.value = TextContent(result.error.message)
      }
    }
  }
         }
