/*
 * Pairs a row kind with optional member details and an optional access-change callback.
 */
package sg.com.brilalor.spservices.model.utility

data class MemberAccessItem(
  val type: MemberViewType,
  var data: MemberAccessDetails? = null,
  val onChangeAccessType: ((MemberAccessDetails, AccessType) -> Unit)? = null
)
