/*
 * Base view model that adds loading, error and resend-countdown state to form validation, with
 * subclasses supplying showLoading and showMessage. Each updateCountdown call computes one
 * snapshot from the given start time, and nothing here schedules the ticks.
 */
package app.viewmodel.coroutines

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.form.FormValidator
import app.util.ServerTime
import app.viewmodel.state.ViewState
import sg.com.brilalor.spservices.R

/**
 * View model inheriting [FormValidationViewModel]
 *
 * Holds loading, error and countdown timer state
 *
 */

abstract class ElapsedTimeViewModel(
	injectionWrapper: ViewModelDependencies, formValidator: FormValidator,
	val resourceProvider: StringResolver
) : FormValidationViewModel(injectionWrapper, formValidator) {

	val mutableLoading = MutableLiveData<ContentEvent<Boolean>>()
	val loading: LiveData<ContentEvent<Boolean>> = mutableLoading

	val mutableError = MutableLiveData<ContentEvent<ConsumableEvent>>()
	val error: LiveData<ContentEvent<ConsumableEvent>> = mutableError

	// Starts empty (no message, no countdown), so the countdown and messages below have a state to update.
	val mutableTimer = MutableLiveData(ViewState())
	val timer: LiveData<ViewState> = mutableTimer

	abstract fun showLoading(value: Boolean)
	abstract fun showMessage(message:String)

	/**
	 * Blanks both the message and the countdown and keeps the other ViewState fields.
	 */
	fun clearCountdown() {
		timer.value?.copy(message = "", countdown = "")?.let {
			mutableTimer.value = it
		}
	}

	fun updateCountdown(startTime: Long) {

		// Whole seconds elapsed against server time. For example, a start 45 500 ms ago gives 45,
		// so the label shows 00:15 (60 − 45). At 60 seconds or more the countdown is emptied.
		when (val elapsedTime = (ServerTime.now() - startTime) / 1000) {
			in 60..Long.MAX_VALUE -> timer.value?.copy(countdown = "")?.let {
				mutableTimer.value = it
			}
			else -> {
				mutableTimer.value?.copy(
					countdown = resourceProvider.getStringFormatted(
						R.string.accessibility_resend_otp_timer,
						DateUtils.formatElapsedTime(60 - elapsedTime)
					)
				)?.let {
					mutableTimer.value = it
				}
			}
		}
	}
}
