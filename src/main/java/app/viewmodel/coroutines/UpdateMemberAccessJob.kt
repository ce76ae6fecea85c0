/*
 * Builds a member access update request from the given items and sends it with the emails through
 * the view model's repository inside onMain, posting a success event or the general error message.
 */
package app.viewmodel.coroutines

import app.event.MessageHelper
import livedata.post
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.SharedResourceAccessDetail
import sg.com.brilalor.spservices.model.SharedUserAccess
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModel

class UpdateMemberAccessJob(
    private val items: List<MemberAccessItem>,
    private val resourceId: String,
    private val viewModel: ManageMemberAccessViewModel,
    private val emails: List<String>,
) {
  fun run() {
    // Each item maps to one SharedUserAccess; a missing iamId becomes an empty string, and
    // fullAccess is true only for AccessType.FULL, so null data gives false.
    val updatedAccess = items.map {
      SharedUserAccess(
          userIamId = it.data?.iamId.orEmpty(),
          fullAccess = it.data?.accessType == AccessType.FULL
      )
    }
    val updateAccessRequest = MemberAccessRequest(
        sharedResourceAccessDetail = SharedResourceAccessDetail(
            resourceId = resourceId,
            sharedUserAccess = updatedAccess
        )
    )

    viewModel.onMain {
      viewModel.handleErrorAndEmptyBody(viewModel.repository.updateMemberAccess(emails, updateAccessRequest))
          .collect {
            // A true value from handleErrorAndEmptyBody means the update succeeded; false shows
            // the general error.
            if (it) {
              viewModel.successEvent.post()
            } else {
              MessageHelper.showMessage(message = viewModel._generalError)
            }
          }
    }
  }
}
