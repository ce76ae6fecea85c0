/*
 * Declares the user session contract: observable user, message and UI state, login submission,
 * logout, clearing data and errors, and a per-session flag for the overlay warning.
 */
package app.domain

import androidx.lifecycle.LiveData
import app.event.ConsumableEvent
import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.model.User

interface UserManager {
  val messages: LiveData<ConsumableEvent>
  val user: LiveData<User>
  fun setUser(credentialPair: Pair<Credentials, User>)
  val uiState: LiveData<ConsumableEvent>
  val isLoading: Boolean
  fun resetScope()
  fun clearError()
  fun submit()
  fun clearUtilitiesData()
  fun logout()
  val isSessionActive: Boolean

  /**
   * Whether the overlay warning was shown in this session.
   */
  fun hasSeenOverlayDialog(): Boolean
  /**
   * After this call, hasSeenOverlayDialog should report that the warning was shown this session.
   */
  fun setHasSeenOverlayDialog()
}
