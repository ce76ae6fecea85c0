/*
 * One member's access row: identity, initials and a drawable resource, the mutable current
 * AccessType and invitation id, and four content-description strings that default to empty.
 */
package sg.com.brilalor.spservices.model.utility

import androidx.annotation.DrawableRes

data class MemberAccessDetails(
  val iamId: String,
  val memberName: String,
  val initials: String,
  @DrawableRes val colorResId: Int,
  var accessType: AccessType,
  var invitationId: String,
  var contentDescLimitedAccess: String = "",
  var contentDescFullAccess: String = "",
  var contentDescRemove: String = "",
  var contentDescLabel: String = ""
)
