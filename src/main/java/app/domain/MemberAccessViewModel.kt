package app.domain

import androidx.lifecycle.LiveData
import app.event.ConsumableEvent
import sg.com.brilalor.spservices.model.Credentials
import sg.com.brilalor.spservices.model.User

interface MemberAccessViewModel {
  val messages: LiveData<ConsumableEvent>
  val user: LiveData<User?>
  /**
   * Both the pair and either of its members may be null.
   */
  fun setCredentials(pair: Pair<Credentials?, User?>?)
  val uiState: LiveData<ConsumableEvent>
  fun isLoading(): Boolean
  fun dismissDialog()
  fun clearError()
  fun submit()
  fun reload()
  fun logout()
  fun isSessionActive(): Boolean
}
