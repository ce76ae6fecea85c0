/*
 * Two account status strings bound by a StringDef; with SOURCE retention the check exists only for
 * lint, not at runtime.
 */
package sg.com.brilalor.spservices.model.utility

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
  value = [AccountStatus.PENDING_DOCUMENTS, AccountStatus.PENDING_APPROVAL]
)
annotation class AccountStatus {
  companion object {
    /**
     * The value is the singular "PENDING_DOCUMENT", which differs from the constant's name.
     */
    const val PENDING_DOCUMENTS = "PENDING_DOCUMENT"
    const val PENDING_APPROVAL = "PENDING_APPROVAL"
  }
}
