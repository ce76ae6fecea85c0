/*
 * A UtilityAccountDetails whose type is always 5; canEdit defaults to true.
 */
package sg.com.brilalor.spservices.model.utility

data class EditMailingAddress(
  val canEdit: Boolean = true
) : UtilityAccountDetails {
  override val type get() = 5
}
